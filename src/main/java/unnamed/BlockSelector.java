package unnamed;

import java.util.Random;

public abstract class BlockSelector {
    /**
     * Starts as air, so placing before any pickBlock call places air.
     */
    protected BlockState2 blockState = Blocks.air.getDefaultState();

    public BlockState2 getSelected() {
        return this.blockState;
    }

    public abstract void pickBlock(Random random, int x, int y, int z, boolean edge);
}
