/*
 * Implements the placeholder block that fills a cell while a piston moves something through it.
 * The carried block state, its direction and whether it is retracting live in a PistonMoverEntity
 * tile entity at the same position. Collision and state bounds both come from the carried block
 * and the tile's progress value, which is inverted when retracting. The placeholder cannot be
 * placed, drops nothing and gives no ray-trace hit; breaking it asks the tile to finish moving,
 * and an explosion drops the carried block instead. Its facing and type properties are the head's
 * own property objects, so metadata packs the same way.
 */
package unnamed;

import java.util.Random;

public class BlockPistonMoving extends ConnectingBlock
{
    public static final PropertyDirection facing = BlockPistonHead.facing;
    public static final PropertyEnum<RenderLayer> pistonType = BlockPistonHead.pistonType;

    @Override
    public boolean onBlockActivated(World worldIn, BlockPos pos, BlockState2 state, EntityPlayer playerIn, Direction side, float hitX, float hitY, float hitZ)
    {
        // On the server, a placeholder with no tile entity is removed when used.
        if (!worldIn.isRemote && worldIn.getTileEntity(pos) == null)
        {
            worldIn.setBlockToAir(pos);
            return true;
        }
        else
        {
            return false;
        }
    }

    @Override
    public AxisAlignedBB getCollisionBoundingBox(World worldIn, BlockPos pos, BlockState2 state)
    {
        PistonMoverEntity tileentitypiston = this.getPistonTile(worldIn, pos);

        if (tileentitypiston == null)
        {
            return null;
        }
        else
        {
            // Progress comes from getOffsetX(0.0F); when retracting it is flipped, so 0.3 becomes
            // 0.7.
            float f = tileentitypiston.getOffsetX(0.0F);

            if (tileentitypiston.isRetracting())
            {
                f = 1.0F - f;
            }

            return this.getMovedBoundingBox(worldIn, pos, tileentitypiston.getMovingState(), f, tileentitypiston.getPistonState());
        }
    }

    /**
     * The block creates no tile entity itself; BlockPistonBase attaches one through
     * newMovingBlockEntity right after setting the state.
     */
    @Override
    public TileEntity createWorldGenerator(World worldIn, int meta)
    {
        return null;
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    public BlockPistonMoving()
    {
        super(Material.piston);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(pistonType, RenderLayer.NORMAL));
        // Hardness -1 is the value BlockPistonBase.canPushBlock treats as unpushable.
        this.setHardness(-1.0F);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess worldIn, BlockPos pos)
    {
        PistonMoverEntity tileentitypiston = this.getPistonTile(worldIn, pos);

        if (tileentitypiston != null)
        {
            Block block = tileentitypiston.getMovingState().getBlock();

            // Bounds are left unchanged when the carried block is this placeholder or air.
            if (block == this || block.getMaterial() == Material.air)
            {
                return;
            }

            // Unlike getMovedBoundingBox, this shifts the carried block's whole box back against
            // the direction by the progress. Example: a full cube carried along a direction with y
            // offset +1 at progress 0.3 spans y from -0.3 to 0.7.
            float f = tileentitypiston.getOffsetX(0.0F);

            if (tileentitypiston.isRetracting())
            {
                f = 1.0F - f;
            }

            // The carried block's bounds are set first so its min and max can be read below.
            block.setBlockBoundsBasedOnState(worldIn, pos);

            // A carried Blocks.blockSO or Blocks.blockRV is not shifted.
            if (block == Blocks.blockSO || block == Blocks.blockRV)
            {
                f = 0.0F;
            }

            Direction enumfacing = tileentitypiston.getPistonState();
            this.minX = block.getMinX() - (double)((float)enumfacing.getOffsetX() * f);
            this.minY = block.getMinY() - (double)((float)enumfacing.getOffsetY() * f);
            this.minZ = block.getMinZ() - (double)((float)enumfacing.getOffsetZ() * f);
            this.maxX = block.getMaxX() - (double)((float)enumfacing.getOffsetX() * f);
            this.maxY = block.getMaxY() - (double)((float)enumfacing.getOffsetY() * f);
            this.maxZ = block.getMaxZ() - (double)((float)enumfacing.getOffsetZ() * f);
        }
    }

    /**
     * The box shrinks by progress on the face toward the direction and does not move. For example,
     * EAST with progress 0.25 maps x from 0–1 to 0–0.75. Returns null for this placeholder,
     * air, or a block with no collision box.
     */
    public AxisAlignedBB getMovingBox(World worldIn, BlockPos pos, BlockState2 state, float progress, Direction direction)
    {
        return this.getMovedBoundingBox(worldIn, pos, state, progress, direction);
    }

    /**
     * Works on the carried block's own collision box. On each axis, a negative offset raises the
     * min by progress and a zero or positive offset lowers the max, so a zero offset changes
     * nothing.
     */
    public AxisAlignedBB getMovedBoundingBox(World worldIn, BlockPos pos, BlockState2 state, float progress, Direction direction)
    {
        if (state.getBlock() != this && state.getBlock().getMaterial() != Material.air)
        {
            AxisAlignedBB axisalignedbb = state.getBlock().getCollisionBoundingBox(worldIn, pos, state);

            if (axisalignedbb == null)
            {
                return null;
            }
            else
            {
                double d0 = axisalignedbb.minX;
                double d1 = axisalignedbb.minY;
                double d2 = axisalignedbb.minZ;
                double d3 = axisalignedbb.maxX;
                double d4 = axisalignedbb.maxY;
                double d5 = axisalignedbb.maxZ;

                if (direction.getOffsetX() < 0)
                {
                    d0 -= (double)((float)direction.getOffsetX() * progress);
                }
                else
                {
                    d3 -= (double)((float)direction.getOffsetX() * progress);
                }

                if (direction.getOffsetY() < 0)
                {
                    d1 -= (double)((float)direction.getOffsetY() * progress);
                }
                else
                {
                    d4 -= (double)((float)direction.getOffsetY() * progress);
                }

                if (direction.getOffsetZ() < 0)
                {
                    d2 -= (double)((float)direction.getOffsetZ() * progress);
                }
                else
                {
                    d5 -= (double)((float)direction.getOffsetZ() * progress);
                }

                return new AxisAlignedBB(d0, d1, d2, d3, d4, d5);
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Arguments are state, direction, extending and shouldHeadBeRendered. BlockPistonBase passes
     * (moved state, direction, setHead, false) for pushed blocks, (head state, direction, true,
     * false) for a new head, and (base state, facing, false, true) for a retracting base.
     */
    public static TileEntity newMovingBlockEntity(BlockState2 pistonState, Direction movementDirection, boolean extending, boolean shouldHeadBeRendered)
    {
        return new PistonMoverEntity(pistonState, movementDirection, extending, shouldHeadBeRendered);
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, facing, pistonType);
    }

    @Override
    public void onBlockDestroyedByExplosion(World worldIn, BlockPos pos, BlockState2 state, float explosionIn, int fortune)
    {
        // Only on the server, and only when a tile entity exists, the carried state drops as an
        // item.
        if (!worldIn.isRemote)
        {
            PistonMoverEntity tileentitypiston = this.getPistonTile(worldIn, pos);

            if (tileentitypiston != null)
            {
                BlockState2 iblockstate = tileentitypiston.getMovingState();
                iblockstate.getBlock().dropBlockAsItem(worldIn, pos, iblockstate, 0);
            }
        }
    }

    @Override
    public Item getItemDropQuantity(BlockState2 state, Random rand, int fortune)
    {
        return null;
    }

    @Override
    public Item getItemDrop(World world, BlockPos pos)
    {
        return null;
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side)
    {
        return false;
    }

    @Override
    public Placement collisionRayTrace(World worldIn, BlockPos pos, Vec3 start, Vec3 end)
    {
        return null;
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        int i = 0;
        i = i | state.getValue(facing).getIndex();

        if (state.getValue(pistonType) == RenderLayer.STICKY)
        {
            i |= 8;
        }

        return i;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos pos)
    {
        return false;
    }

    @Override
    public void breakBlock(World worldIn, BlockPos pos, BlockState2 state)
    {
        TileEntity tileentity = worldIn.getTileEntity(pos);

        // With a tile entity present, the movement is finished and the inherited breakBlock is
        // skipped.
        if (tileentity instanceof PistonMoverEntity)
        {
            ((PistonMoverEntity)tileentity).finishMovement();
        }
        else
        {
            super.breakBlock(worldIn, pos, state);
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(facing, BlockPistonHead.getFacingFromMeta(meta)).withProperty(pistonType, (meta & 8) > 0 ? RenderLayer.STICKY : RenderLayer.NORMAL);
    }

    private PistonMoverEntity getPistonTile(IBlockAccess blockAccess, BlockPos pos)
    {
        TileEntity tileentity = blockAccess.getTileEntity(pos);
        // Null when there is no tile entity or it is of another type; callers treat null as no
        // movement.
        return tileentity instanceof PistonMoverEntity ? (PistonMoverEntity)tileentity : null;
    }

    @Override
    public void neighborChanged(World worldIn, BlockPos pos, BlockState2 state, Block neighborBlock)
    {
        if (!worldIn.isRemote)
        {
            worldIn.getTileEntity(pos);
        }
    }

    @Override
    public void onBlockDestroyedByPlayer(World worldIn, BlockPos pos, BlockState2 state)
    {
        // Removes an extended BlockPistonBase found one step opposite the facing.
        BlockPos blockpos = pos.offset(state.getValue(facing).getOpposite());
        BlockState2 iblockstate = worldIn.getBlockState(blockpos);

        if (iblockstate.getBlock() instanceof BlockPistonBase && iblockstate.getValue(BlockPistonBase.extended).booleanValue())
        {
            worldIn.setBlockToAir(blockpos);
        }
    }
}
