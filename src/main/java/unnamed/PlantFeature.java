package unnamed;

import java.util.Random;

/**
 * Scatters one kind of small plant, such as a mushroom, on free spots around a position where
 * the plant can stand.
 */
public class PlantFeature extends Decorator {
    private final Block block;

    public PlantFeature(Block block) {
        this.block = block;
    }

    /**
     * 64 tries within 7 blocks sideways and 3 up or down. True if any plant was set.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        boolean placed = false;

        for (int i = 0; i < 64; ++i) {
            BlockPos spot = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (world.isAirBlock(spot) && (!world.provider.getHasNoSky() || spot.getY() < 255) && this.block.canPlaceBlockAt(world, spot)) {
                world.setBlockStateWithFlags(spot, this.block.getDefaultState(), 2);
                placed = true;
            }
        }

        return placed;
    }
}
