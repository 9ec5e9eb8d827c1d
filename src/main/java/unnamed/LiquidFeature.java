package unnamed;

import java.util.Random;

/**
 * Scatters one kind of flower on free spots around a position. The kind is given at creation and
 * may be changed before each use.
 */
public class LiquidFeature extends Decorator {
    private VariantPlantBlock block;
    private BlockState2 flower;

    public LiquidFeature(Block block, FlowerType type) {
        this.setBlock((VariantPlantBlock) block, type);
    }

    public void setBlock(VariantPlantBlock block, FlowerType type) {
        this.block = block;
        this.flower = block.getDefaultState().withProperty(block.getVariantProperty(), type);
    }

    /**
     * 64 tries within 7 blocks sideways and 3 up or down; the flower goes on each free spot where
     * it can stay, below height 255 in worlds without sky. True if any was set.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        boolean placed = false;

        for (int i = 0; i < 64; ++i) {
            BlockPos spot = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (world.isAirBlock(spot) && (!world.provider.getHasNoSky() || spot.getY() < 255) && this.block.canPlaceOnSurface(world, spot, this.flower)) {
                world.setBlockStateWithFlags(spot, this.flower, 2);
                placed = true;
            }
        }

        return placed;
    }
}
