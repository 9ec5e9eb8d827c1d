/*
 * A trapdoor block whose facing, OPEN and HALF properties are packed into four meta bits: facing
 * in bits 0-1, OPEN in bit 2 and TOP in bit 3. The block keeps a single set of bounds. Ray traces,
 * selection boxes and collision boxes therefore first call setBlockBoundsBasedOnState, which reads
 * the world state and reshapes the bounds through updateBoundingBox before deferring to super. Its
 * support is the block behind it, at pos offset by the opposite of FACING: placement checks it,
 * and a neighbour change that finds it gone drops the trapdoor. A click toggles OPEN unless the
 * material is iron; redstone opens it and can also close it.
 */
package unnamed;

public class TrapDoor extends Block
{
	public static final BooleanStateProperty OPEN = BooleanStateProperty.create(GhastNbtKeys.strings[0xB7 & 0x23ED]);
	public static final PropertyEnum<TrapDoorHalf> HALF = PropertyEnum.<TrapDoorHalf>createAll(GhastNbtKeys.strings[0x4BC & ~0x3D57], TrapDoorHalf.class);
    public static final PropertyDirection FACING = PropertyDirection.<Direction>ofDirections(SharedStrings.strings[0xB9 & ~0x3F42], Plane.HORIZONTAL);
    
    protected TrapDoor(Material material)
    {
        super(material);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(OPEN, false).withProperty(HALF, TrapDoorHalf.BOTTOM));
        // Bounds are a full cube at construction; the real shape is set from the state before each
        // query.
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        this.setCreativeTab(Biome2.TYPE_H);
    }
    
    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 blockState, EntityPlayer entityPlayer, Direction face, float x, float y, float z)
    {
        // Iron trapdoors cannot be opened by hand; true still marks the click as handled.
        // Redstone still moves them.
        if (this.material == Material.iron)
        {
            return true;
        }
        else
        {
            blockState = blockState.cycle(OPEN);
            world.setBlockState(pos, blockState, 2);
            // The open or closed event is chosen from the state after cycling, so it matches the
            // new OPEN value.
            world.playEvent(entityPlayer, blockState.getValue(OPEN).booleanValue() ? 1003 : 1006, pos, 0);
            return true;
        }
    }
    
    @Override
    public Placement collisionRayTrace(World world, BlockPos pos, Vec3 from, Vec3 to)
    {
        // The shared bounds must be set from this position's state right before the super call, or
        // the trace would use whatever shape the last query left behind.
        this.setBlockBoundsBasedOnState(world, pos);
        return super.collisionRayTrace(world, pos, from, to);
    }
    
    @Override
    public void setBoundsDefault()
    {
        // This spans 0.40625 to 0.59375 vertically: a slab 0.1875 thick centred on the block's
        // mid-height.
        this.setBlockBounds(0.0F, 0.40625F, 0.0F, 1.0F, 0.59375F, 1.0F);
    }
    
    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess blockAccess, BlockPos pos)
    {
        BlockState2 blockState = blockAccess.getBlockState(pos);
        this.updateBoundingBox(blockState);
    }
    
    /**
     * A closed trapdoor is a 0.1875-thick slab at the top (0.8125 to 1) or the bottom (0 to
     * 0.1875). If the state belongs to another block, the bounds are left as they were.
     */
    public void updateBoundingBox(BlockState2 blockState)
    {
        if (blockState.getBlock() == this)
        {
            boolean isUpperDoor = blockState.getValue(HALF) == TrapDoorHalf.TOP;
            Boolean isOpen = blockState.getValue(OPEN);
            Direction direction = blockState.getValue(FACING);
            if(isUpperDoor)
            {
            	this.setBlockBounds(0.0F, 0.8125F, 0.0F, 1.0F, 1.0F, 1.0F);
            }
            else
            {
            	this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.1875F, 1.0F);
            }
            
            // When open, the half is overridden: the panel becomes a full-height slab 0.1875 thick
            // against the support side. For NORTH that is z 0.8125 to 1, next to the support block
            // at pos.south().
            if (isOpen)
            {
                if (direction == Direction.NORTH)
                {
                    this.setBlockBounds(0.0F, 0.0F, 0.8125F, 1.0F, 1.0F, 1.0F);
                }

                if (direction == Direction.SOUTH)
                {
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.1875F);
                }

                if (direction == Direction.WEST)
                {
                    this.setBlockBounds(0.8125F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
                }

                if (direction == Direction.EAST)
                {
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.1875F, 1.0F, 1.0F);
                }
            }
        }
    }
    
    @Override
    public void onNeighborChanged(World world, BlockPos pos, BlockState2 blockState, Block neighborBlock)
    {
        if (!world.isRemote)
        {
            // The support is checked at the same place canPlaceBlockOnSide used: pos offset by the
            // opposite of FACING.
            Direction direction = blockState.getValue(FACING).getOpposite();
            
            if (!isSupportBlock(world.getBlockState(pos.offset(direction)).getBlock()))
            {
                // The block is cleared before the item drop, using the blockState argument and not
                // the world.
                world.setBlockToAir(pos);
                this.dropBlockAsItem(world, pos, blockState, 0);
            }
            else
            {
                boolean isPowered = world.isBlockPowered(pos);
                
                // Power opens it. Losing power closes it only when the changed neighbour is a signal
                // source, so a hand-opened trapdoor stays open otherwise. The state is written only when
                // OPEN actually changes.
                if (isPowered || neighborBlock.isSignalSource())
                {
                	// Flag 2 is passed to setBlockState, as in onBlockActivated.
                	if(blockState.getValue(OPEN) != isPowered)
                	{
                        world.setBlockState(pos, blockState.withProperty(OPEN, isPowered), 2);
                        world.playEvent((EntityPlayer)null, isPowered ? 1003 : 1006, pos, 0);
		            }
                }
            }
        }
    }
    
    @Override
    public AxisAlignedBB getSelectedBoundingBox(World world, BlockPos pos)
    {
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getSelectedBoundingBox(world, pos);
    }
    
    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 blockState)
    {
        this.setBlockBoundsBasedOnState(world, pos);
        return super.getCollisionBox(world, pos, blockState);
    }
    
    @Override
    public boolean isPassable(IBlockAccess blockAccess, BlockPos pos)
    {
        return !blockAccess.getBlockState(pos).getValue(OPEN);
    }
    
    @Override
    public boolean isFullCube()
    {
        return false;
    }
    
    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }
    
    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side)
    {
        // Vertical sides are refused. For a horizontal side, the block on the far side of pos,
        // opposite the clicked face, must pass isSupportBlock.
        return side.getAxis().isVertical() ? false : isSupportBlock(world.getBlockState(pos.offset(side.getOpposite())).getBlock());
    }
    
    @Override
    public BlockState2 onBlockPlaced(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer)
    {
        BlockState2 blockState = this.getDefaultState();
        
        // A click on a top or bottom face returns the default state unchanged: NORTH, closed,
        // BOTTOM.
        if (facing.getAxis().isHorizontal())
        {
            blockState = blockState.withProperty(FACING, facing).withProperty(OPEN, false);
            // A click above the block's midline (hitY > 0.5) gives the top half.
            blockState = blockState.withProperty(HALF, hitY > 0.5F ? TrapDoorHalf.TOP : TrapDoorHalf.BOTTOM);
        }
        
        return blockState;
    }
    
    private static boolean isSupportBlock(Block block)
    {
        // && binds before ||, so the first test needs both an opaque material and an opaque cube;
        // glowstone, slabs and ConnectingBlock2 qualify on their own.
        return block.material.isOpaque() && block.isOpaqueCube() || block == Blocks.glowstone || block instanceof BlockSlab || block instanceof ConnectingBlock2;
    }
    
    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        // Example: meta 13 (binary 1101) decodes to index 1, SOUTH, with OPEN set and the top
        // half; getMetaFromState rebuilds 1 | 4 | 8 = 13.
        return this.getDefaultState().withProperty(FACING, indexToFacing(meta)).withProperty(OPEN, (meta & 4) != 0).withProperty(HALF, (meta & 8) == 0 ? TrapDoorHalf.BOTTOM : TrapDoorHalf.TOP);
    }
    
    @Override
    public int getMetaFromState(BlockState2 blockState)
    {
        int meta = 0;
        meta = meta | facingToIndex(blockState.getValue(FACING));
        
        if (blockState.getValue(OPEN))
        {
            meta |= 4;
        }

        if (blockState.getValue(HALF) == TrapDoorHalf.TOP)
        {
            meta |= 8;
        }

        return meta;
    }
    
    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, FACING, OPEN, HALF);
    }
    
    /**
     * UP and DOWN fall through to the default and map to 3, the same index as EAST.
     */
    protected static int facingToIndex(Direction facing)
    {
        switch(facing)
        {
        	case SOUTH:
        		return 1;
        	case WEST:
        		return 2;
        	case NORTH:
        		return 0;
        	case EAST:
        	default:
        		return 3;
        }
    }
    
    protected static Direction indexToFacing(int index)
    {
        // Masking with 3 leaves out the OPEN and HALF bits, so every meta maps to one of the four
        // horizontal facings.
        switch(index & 3)
        {
            case 0:
                return Direction.NORTH;
            case 1:
                return Direction.SOUTH;
            case 2:
                return Direction.WEST;
            case 3:
            default:
                return Direction.EAST;
        }
    }
    
    @Override
    public EnumBlockRenderType getBlockLayer()
    {
        return EnumBlockRenderType.CUTOUT;
    }
}
