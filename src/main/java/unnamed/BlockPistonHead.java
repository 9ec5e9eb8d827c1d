/*
 * Implements the head of an extended piston, whose state is a facing, a STICKY or NORMAL piston
 * type and a shortState flag. Only facing and type are packed into metadata (the facing index,
 * plus 8 when sticky), so shortState always decodes as its default false. The head cannot be
 * placed directly and drops nothing itself. It depends on the base one step opposite its facing:
 * breaking the head removes an extended base, and a neighbour change either removes a head with no
 * base or forwards the update to the base.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockPistonHead extends Block
{
    public static final BooleanStateProperty shortState;
    public static final PropertyDirection facing = PropertyDirection.allDirections(StringTableQ.strings[0x48bb & 0x5f9]);
    public static final PropertyEnum<RenderLayer> pistonType = PropertyEnum.<RenderLayer>createAll(StringPool.strings[0x389 & 0x48e1], RenderLayer.class);

    static
    {
        shortState = BooleanStateProperty.create(StringTable5.strings[0x128a & 0x6e00]);
    }

    @Override
    public boolean isOpaqueCube()
    {
        return false;
    }

    @Override
    public boolean canPlaceBlockAt(World worldIn, BlockPos pos)
    {
        return false;
    }

    /**
     * Returns the item for Blocks.blockRV when STICKY and for Blocks.blockSO otherwise, while
     * quantityDropped is 0, so breaking the head drops nothing directly.
     */
    @Override
    public Item getItemDrop(World worldIn, BlockPos pos)
    {
        return worldIn.getBlockState(pos).getValue(pistonType) == RenderLayer.STICKY ? Item.getItemFromBlock(Blocks.blockRV) : Item.getItemFromBlock(Blocks.blockSO);
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side)
    {
        return false;
    }

    @Override
    public int quantityDropped(Random random)
    {
        return 0;
    }

    @Override
    public void onBlockHarvested(World worldIn, BlockPos pos, BlockState2 state, EntityPlayer player)
    {
        // In creative mode the base behind is cleared here without dropping an item.
        if (player.abilities.isCreativeMode)
        {
            Direction enumfacing = state.getValue(facing);

            if (enumfacing != null)
            {
                BlockPos blockpos = pos.offset(enumfacing.getOpposite());
                BlockState2 iblockstate = worldIn.getBlockState(blockpos);
                Block block = iblockstate.getBlock();

                if (block == Blocks.blockSO || block == Blocks.blockRV)
                {
                    worldIn.setBlockToAir(blockpos);
                }
            }
        }

        super.onBlockHarvested(worldIn, pos, state, player);
    }

    /**
     * Sets the rod part of the head; for UP it spans x and z from 0.375 to 0.625 and y from 0 to
     * 0.75, reaching up to the plate.
     */
    private void setHeadBounds(BlockState2 state)
    {
        switch (state.getValue(facing))
        {
            case DOWN:
                this.setBlockBounds(0.375F, 0.25F, 0.375F, 0.625F, 1.0F, 0.625F);
                break;

            case UP:
                this.setBlockBounds(0.375F, 0.0F, 0.375F, 0.625F, 0.75F, 0.625F);
                break;

            case NORTH:
                this.setBlockBounds(0.25F, 0.375F, 0.25F, 0.75F, 0.625F, 1.0F);
                break;

            case SOUTH:
                this.setBlockBounds(0.25F, 0.375F, 0.0F, 0.75F, 0.625F, 0.75F);
                break;

            case WEST:
                this.setBlockBounds(0.375F, 0.25F, 0.25F, 0.625F, 0.75F, 1.0F);
                break;

            case EAST:
                this.setBlockBounds(0.0F, 0.375F, 0.25F, 0.75F, 0.625F, 0.75F);
        }
    }

    @Override
    public boolean shouldSideBeRendered(IBlockAccess world, BlockPos pos, Direction side)
    {
        return true;
    }

    @Override
    public void breakBlock(World worldIn, BlockPos pos, BlockState2 state)
    {
        super.breakBlock(worldIn, pos, state);
        BlockPos blockpos = pos.offset(state.getValue(facing).getOpposite());
        BlockState2 iblockstate = worldIn.getBlockState(blockpos);

        // Only an extended base is dropped and cleared, so a base already marked retracted
        // survives the head's removal.
        if ((iblockstate.getBlock() == Blocks.blockSO || iblockstate.getBlock() == Blocks.blockRV) && iblockstate.getValue(BlockPistonBase.extended).booleanValue())
        {
            iblockstate.getBlock().dropBlockAsItem(worldIn, blockpos, iblockstate, 0);
            worldIn.setBlockToAir(blockpos);
        }
    }

    public BlockPistonHead()
    {
        super(Material.piston);
        this.setDefaultState(this.blockState.getDefaultState().withProperty(facing, Direction.NORTH).withProperty(pistonType, RenderLayer.NORMAL).withProperty(shortState, Boolean.valueOf(false)));
        this.setStepSound(soundTypePiston);
        this.setHardness(0.5F);
    }

    /**
     * Sets the plate part, a slab 0.25 thick on the facing side; for example, UP gives y from 0.75
     * to 1. A null facing leaves the bounds unchanged.
     */
    public void setBaseBounds(BlockState2 state)
    {
        Direction enumfacing = state.getValue(facing);

        if (enumfacing != null)
        {
            switch (enumfacing)
            {
                case DOWN:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.25F, 1.0F);
                    break;

                case UP:
                    this.setBlockBounds(0.0F, 0.75F, 0.0F, 1.0F, 1.0F, 1.0F);
                    break;

                case NORTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.25F);
                    break;

                case SOUTH:
                    this.setBlockBounds(0.0F, 0.0F, 0.75F, 1.0F, 1.0F, 1.0F);
                    break;

                case WEST:
                    this.setBlockBounds(0.0F, 0.0F, 0.0F, 0.25F, 1.0F, 1.0F);
                    break;

                case EAST:
                    this.setBlockBounds(0.75F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            }
        }
    }

    @Override
    public void addCollisionBoxes(World worldIn, BlockPos pos, BlockState2 state, AxisAlignedBB mask, List<AxisAlignedBB> list, Entity collidingEntity)
    {
        // Adds two collision boxes through the shared bounds, plate first and then rod, and
        // finally resets to the full cube so later callers do not see rod bounds.
        this.setBaseBounds(state);
        super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
        this.setHeadBounds(state);
        super.addCollisionBoxes(worldIn, pos, state, mask, list, collidingEntity);
        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public int getMetaFromState(BlockState2 state)
    {
        int i = 0;
        // Example: facing index 4 with STICKY gives 4 | 8 = 12.
        i = i | state.getValue(facing).getIndex();

        if (state.getValue(pistonType) == RenderLayer.STICKY)
        {
            i |= 8;
        }

        return i;
    }

    public static Direction getFacingFromMeta(int meta)
    {
        // meta & 7 above 5 gives null; for example, meta 15 gives 7.
        int i = meta & 7;
        return i > 5 ? null : Direction.byIndex(i);
    }

    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess worldIn, BlockPos pos)
    {
        // Only the plate sets these bounds; the rod appears only in addCollisionBoxes.
        this.setBaseBounds(worldIn.getBlockState(pos));
    }

    @Override
    public BlockState2 getStateFromMeta(int meta)
    {
        return this.getDefaultState().withProperty(facing, getFacingFromMeta(meta)).withProperty(pistonType, (meta & 8) > 0 ? RenderLayer.STICKY : RenderLayer.NORMAL);
    }

    @Override
    public boolean isFullCube()
    {
        return false;
    }

    @Override
    protected BlockStateContainer createBlockState()
    {
        return new BlockStateContainer(this, facing, pistonType, shortState);
    }

    @Override
    public void neighborChanged(World worldIn, BlockPos pos, BlockState2 state, Block neighborBlock)
    {
        BlockPos blockpos = pos.offset(state.getValue(facing).getOpposite());
        BlockState2 iblockstate = worldIn.getBlockState(blockpos);

        // A head whose base is gone removes itself; otherwise the base handles the update at its
        // own position.
        if (iblockstate.getBlock() != Blocks.blockSO && iblockstate.getBlock() != Blocks.blockRV)
        {
            worldIn.setBlockToAir(pos);
        }
        else
        {
            iblockstate.getBlock().neighborChanged(worldIn, blockpos, iblockstate, neighborBlock);
        }
    }
}
