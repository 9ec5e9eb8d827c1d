package unnamed;

import java.util.Random;

/**
 * Scatters pumpkins on grass around a position.
 */
public class PumpkinFeature extends Decorator {
    /**
     * 64 tries within 7 blocks sideways and 3 up or down; a pumpkin goes on each free spot with
     * grass below. True if any was set.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        boolean placed = false;

        for (int i = 0; i < 64; ++i) {
            BlockPos spot = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (world.isAirBlock(spot) && world.getBlockState(spot.offset(Direction.DOWN)).getBlock() == Blocks.GRASS && Blocks.pumpkin.canPlaceBlockAt(world, spot)) {
                world.setBlockStateWithFlags(spot, Blocks.pumpkin.getDefaultState(), 2);
                placed = true;
            }
        }

        return placed;
    }
}
