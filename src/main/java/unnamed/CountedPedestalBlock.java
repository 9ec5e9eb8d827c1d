/*
 * Pedestal variant whose only state is a 0–15 level, stored directly as metadata and defaulting to
 * 0. It drops as an item once the block beneath is no longer of solid material.
 */
package unnamed;

public class CountedPedestalBlock extends PedestalBlock {
    @Override
    public BlockState2 getStateFromMeta(int meta) {
        return getDefaultState().withProperty(level, meta);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, level);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        return state.getValue(level);
    }

    public CountedPedestalBlock() {
        setDefaultState(blockState.getDefaultState().withProperty(level, 0));
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        // Support depends only on the neighbour below, whatever the current level is.
        if (!world.getBlockState(pos.down()).getBlock().getMaterial().isSolidShape()) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
        }

        // The parent's neighbour handling runs afterwards in either case.
        super.neighborChanged(world, pos, state, neighborBlock);
    }
}
