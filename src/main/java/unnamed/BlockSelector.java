package unnamed;

import java.util.Random;

public abstract class BlockSelector {
    /**
     * Starts as air, so placing before any selectBlock call places air.
     */
    protected BlockState2 selectedState = Blocks.air.getDefaultState();

    public BlockState2 getSelected() {
        return this.selectedState;
    }

    public abstract void selectBlock(Random random, int x, int y, int z, boolean edge);
}
