/*
 * Pedestal variant fixed to a horizontal facing, stored as the direction's index in metadata. Its
 * shape is a thin plate against the side given by the facing. It drops as an item once the block
 * behind it is no longer of solid material.
 */
package unnamed;

public class HorizontalPedestalBlock extends PedestalBlock {
    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess blockAccess, BlockPos pos) {
        Direction direction = blockAccess.getBlockState(pos).getValue(facing);

        // The plate is 0.78125 tall, full width and 0.125 thick; e.g. NORTH gives z 0–0.125, while
        // SOUTH falls to the default case and gives z 0.875–1.
        float pBot = 0.0F, pTop = 0.78125F;
        float pSide = 0.0F, pLen = 1.0F;
        float p = 0.125F;

        this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
        switch (direction) {
            case NORTH:
                setBlockBounds(pSide, pBot, 0.0F, pLen, pTop, p);
                break;
            // Besides SOUTH, the default case takes any facing without its own case.
            default:
                setBlockBounds(pSide, pBot, 1.0F - p, pLen, pTop, 1.0F);
                break;
            case WEST:
                setBlockBounds(0.0F, pBot, pSide, p, pTop, pLen);
                break;
            case EAST:
                setBlockBounds(1.0F - p, pBot, pSide, 1.0F, pTop, pLen);
                break;
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        Direction direction = Direction.fromIndex(meta);
        // A vertical index, which the facing does not allow, is read as SOUTH.
        if (direction.getAxis() == Axis.Y) {
            direction = Direction.SOUTH;
        }
        return getDefaultState().withProperty(facing, direction);
    }

    public HorizontalPedestalBlock() {
        setDefaultState(blockState.getDefaultState().withProperty(facing, Direction.SOUTH));
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // Only horizontal indices are written, so getStateFromMeta reads them back unchanged.
        return state.getValue(facing).getIndex();
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, facing);
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        // Support is the block at the facing's getBehind() offset, not the block below.
        if (!world.getBlockState(pos.offset(state.getValue(facing).getBehind())).getBlock().getMaterial().isSolidShape()) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }

        super.neighborChanged(world, pos, state, neighborBlock);
    }
}
