/*
 * A small non-solid mounted block whose FACING can be any direction except DOWN and points away
 * from the block it rests on. That block sits at pos offset by the opposite of FACING. Sideways
 * facings need a solid side there; UP needs a solid top, a fence, glass, stained glass or a
 * cobblestone wall below. Placement takes the clicked face if it can attach there, otherwise the
 * first horizontal direction with a solid neighbour behind it. checkCanSurvive runs when the block
 * is added, and again through dropIfUnsupported on neighbour changes; it drops the block as an
 * item once its support is gone. On the client, random display ticks put smoke and flame near the
 * top.
 */
package unnamed;

import java.util.Random;

public class TripwireHook2 extends Block
{
	/**
	 * FacingFilter keeps DOWN out of the allowed values, so canPlaceBlockAt loops over five
	 * directions.
	 */
	public static final PropertyDirection FACING = PropertyDirection.<Direction>filteredDirections(SharedStrings.strings[0xFD & 0x29BB], new FacingFilter());
    
    protected TripwireHook2()
    {
        super(Material.circuits);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(FACING, Direction.UP));
        this.setTickRandomly(true);
        this.setCreativeTab(Biome2.TYPE_J);
    }
    
    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, FACING);
    }
    
    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        BlockState2 worldState = this.getDefaultState();
        
        // Metas 1 to 4 map to EAST, WEST, SOUTH and NORTH; every other value, including 0 and 5,
        // reads as UP.
        switch(meta)
        {
        	case 1:
        		return worldState.withProperty(FACING, Direction.EAST);
        	case 2:
        		return worldState.withProperty(FACING, Direction.WEST);
        	case 3:
        		return worldState.withProperty(FACING, Direction.SOUTH);
        	case 4:
        		return worldState.withProperty(FACING, Direction.NORTH);
        	default:
        		return worldState.withProperty(FACING, Direction.UP);
        }
    }
    
    @Override
    public int getMetaFromState(BlockState2 worldState)
    {
    	// UP is written as 5, which reads back as UP through the default case, so each facing
    	// survives a round trip; 0 is never written.
    	int meta = 0;

        switch(worldState.getValue(FACING))
        {
            case EAST:
                meta |= 1;
                break;
            case WEST:
                meta |= 2;
                break;
            case SOUTH:
                meta |= 3;
                break;
            case NORTH:
                meta |= 4;
                break;
            default:
            	meta |= 5;
        }
        
        return meta;
    }
    
    @Override
    public EnumBlockRenderType getBlockLayer()
    {
        return EnumBlockRenderType.CUTOUT;
    }
    
    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }
    
    @Override
    public boolean isFullCube()
    {
        return false;
    }
    
    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 blockState)
    {
        return null;
    }
    
    @Override
    public Placement collisionRayTrace(World world, BlockPos pos, Vec3 beginPos, Vec3 endPos)
    {
        Direction direction = world.getBlockState(pos).getValue(FACING);
        // With f = 0.15 a sideways box is 0.3 wide, 0.2 to 0.8 tall and pressed against the
        // support side. For EAST it runs along x from 0 to 0.3. The UP box is 0.2 wide and 0.6
        // tall.
        float f = 0.15F;
        
        if (direction == Direction.EAST)
        {
            this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
        }
        else if (direction == Direction.WEST)
        {
            this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
        }
        else if (direction == Direction.SOUTH)
        {
            this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
        }
        else if (direction == Direction.NORTH)
        {
            this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
        }
        else
        {
            float f1 = 0.1F;
            this.setBlockBounds(0.5F - f1, 0.0F, 0.5F - f1, 0.5F + f1, 0.6F, 0.5F + f1);
        }

        return super.collisionRayTrace(world, pos, beginPos, endPos);
    }
    
    @Override
    public BlockState2 onBlockPlaced(World world, BlockPos pos, Direction face, float x, float y, float z, int meta, LivingEntity2 placer)
    {
        // The clicked face is tried first with the full attach rules; the fallback only considers
        // horizontal solid sides.
        if (canAttachTo(world, pos, face))
        {
            return this.getDefaultState().withProperty(FACING, face);
        }
        else
        {
            for (Object direction3 : Plane.HORIZONTAL)
            {
                Direction direction = (Direction)direction3;
                
                if (world.isSideSolid(pos.offset(direction.getOpposite()), true))
                {
                    return this.getDefaultState().withProperty(FACING, direction);
                }
            }

            // The default UP can come back here even without support; checkCanSurvive in
            // onBlockAdded then drops it.
            return this.getDefaultState();
        }
    }
    
    private boolean canAttachTo(World world, BlockPos pos, Direction direction)
    {
        BlockPos neighborPos = pos.offset(direction.getOpposite());
        // && binds before ||: a sideways direction needs a solid side behind it, and UP needs
        // isAttachable below; DOWN is never accepted.
        return direction.getAxis().isHorizontal() && world.isSideSolid(neighborPos, true) || (direction.equals(Direction.UP) && isAttachable(world, neighborPos));
    }
    
    private boolean isAttachable(World world, BlockPos pos)
    {
        // A solid top surface is enough; otherwise fences, glass, stained glass and cobblestone
        // walls also count.
        if (World.hasSolidTopSurface(world, pos))
        {
            return true;
        }
        else
        {
            Block block = world.getBlockState(pos).getBlock();
            return block instanceof FenceBlock || block == Blocks.glass || block == Blocks.cobblestoneWall || block == Blocks.stainedGlass;
        }
    }
    
    @Override
    public void onNeighborChanged(World world, BlockPos pos, BlockState2 blockState, Block neighborBlock)
    {
        this.dropIfUnsupported(world, pos, blockState);
    }
    
    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState2 blockState)
    {
        this.checkCanSurvive(world, pos, blockState);
    }
    
    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos)
    {
        // Placement is allowed if any allowed facing could attach at pos.
        for (Object direction2 : FACING.getValues())
        {
            Direction direction = (Direction)direction2;
            
            if (canAttachTo(world, pos, direction))
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Returns true when the block was removed, either inside checkCanSurvive or by the check
     * below; false means it is still standing.
     */
    protected boolean dropIfUnsupported(World world, BlockPos pos, BlockState2 blockState)
    {
        if (!this.checkCanSurvive(world, pos, blockState))
        {
            return true;
        }
        else
        {
            Direction direction = blockState.getValue(FACING);
            Axis axis = direction.getAxis();
            Direction direction1 = direction.getOpposite();
            boolean flag = false;

            if (axis.isHorizontal() && !world.isSideSolid(pos.offset(direction1), true))
            {
                flag = true;
            }
            else if (axis.isVertical() && !this.isAttachable(world, pos.offset(direction1)))
            {
                flag = true;
            }

            if (flag)
            {
                // The drop happens before the block is cleared to air.
                this.dropBlockAsItem(world, pos, blockState, 0);
                world.setBlockToAir(pos);
                return true;
            }
            else
            {
                return false;
            }
        }
    }
    
    protected boolean checkCanSurvive(World world, BlockPos pos, BlockState2 blockState)
    {
        // This fails when the state belongs to another block or the facing can no longer attach.
        if (blockState.getBlock() == this && this.canAttachTo(world, pos, blockState.getValue(FACING)))
        {
            return true;
        }
        else
        {
            // Removal happens only while the world still holds this block at pos, so a failed
            // check never clears some other block.
            if(world.getBlockState(pos).getBlock() == this)
            {
            	this.dropBlockAsItem(world, pos, blockState, 0);
                world.setBlockToAir(pos);
            }
            
            return false;
        }
    }
    
    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState2 blockState, Random rand)
    {
        Direction direction = blockState.getValue(FACING);
        // Example: facing EAST, the opposite is WEST with x offset -1, so particles appear at x +
        // 0.23, y + 0.92, z + 0.5. An UP hook puts them at the centre, y + 0.7.
        double d0 = pos.getX() + 0.5D;
        double d1 = pos.getY() + 0.7D;
        double d2 = pos.getZ() + 0.5D;
        double d3 = 0.22D;
        double d4 = 0.27D;
        
        if (direction.getAxis().isHorizontal())
        {
            Direction direction1 = direction.getOpposite();
            world.spawnParticle(EnumParticleTypes.SMOKE, d0 + d4 * (double)direction1.getXOffset(), d1 + d3, d2 + d4 * (double)direction1.getZOffset(), 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(EnumParticleTypes.FLAME, d0 + d4 * (double)direction1.getXOffset(), d1 + d3, d2 + d4 * (double)direction1.getZOffset(), 0.0D, 0.0D, 0.0D, new int[0]);
        }
        else
        {
            world.spawnParticle(EnumParticleTypes.SMOKE, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
            world.spawnParticle(EnumParticleTypes.FLAME, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }
}
