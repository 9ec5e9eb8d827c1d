package unnamed;

import java.util.Random;

/**
 * Lays a round patch of gravel into the ground at a position, replacing grass and dirt within a
 * random radius of 2 up to the given one, one block above and below.
 */
public class GravelPatchFeature extends Decorator {
    private final int radius;

    public GravelPatchFeature(int radius) {
        this.radius = radius;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        return placePatch(world, rand, pos, this.radius, Blocks.gravel.getDefaultState());
    }

    /**
     * Shared with DirtPatchFeature: only grass and dirt are replaced. True if any block was.
     */
    static boolean placePatch(World world, Random rand, BlockPos pos, int maxRadius, BlockState2 state) {
        int radius = 2 + rand.nextInt(Math.max(1, maxRadius - 1));
        boolean placed = false;

        for (int x = -radius; x <= radius; ++x) {
            for (int z = -radius; z <= radius; ++z) {
                if (x * x + z * z > radius * radius) {
                    continue;
                }

                for (int y = -1; y <= 1; ++y) {
                    BlockPos at = pos.add(x, y, z);
                    Block block = world.getBlockState(at).getBlock();

                    if (block == Blocks.GRASS || block == Blocks.DIRT) {
                        world.setBlockStateWithFlags(at, state, 2);
                        placed = true;
                    }
                }
            }
        }

        return placed;
    }
}
