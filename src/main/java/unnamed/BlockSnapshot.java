/*
 * Groups a position, a block state and an optional tile-entity tag captured together; tileData is
 * null when no tile entity was saved.
 */
package unnamed;

class BlockSnapshot
    {
        public final CompoundTag tileData;
        public final BlockState2 state;
        public final BlockPos pos;

        public BlockSnapshot(BlockPos pos, BlockState2 state, CompoundTag tileData)
        {
            this.pos = pos;
            this.state = state;
            this.tileData = tileData;
        }
    }
