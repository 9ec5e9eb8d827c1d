package unnamed;

import java.util.Random;

/**
 * Plants cactus columns on free spots around a position.
 */
public class CactusFeature extends Decorator {
    /**
     * 10 tries within 7 blocks sideways and 3 up or down. Each free spot gets a column of 1 to 3
     * blocks, cut short where the cactus can no longer stand.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        boolean placed = false;

        for (int i = 0; i < 10; ++i) {
            BlockPos spot = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (world.isAirBlock(spot)) {
                int height = 1 + rand.nextInt(rand.nextInt(3) + 1);

                for (int y = 0; y < height; ++y) {
                    BlockPos part = spot.add(0, y, 0);

                    if (!world.isAirBlock(part) || !Blocks.cactus.canPlaceBlockAt(world, part)) {
                        break;
                    }

                    world.setBlockStateWithFlags(part, Blocks.cactus.getDefaultState(), 2);
                    placed = true;
                }
            }
        }

        return placed;
    }
}
