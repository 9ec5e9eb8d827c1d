package unnamed;

import java.util.Random;

/**
 * Melon patch: tries 64 spots around the position, within 7 blocks sideways and 3 up or down, and
 * puts a melon on each free spot that stands on grass. True if any was placed.
 */
public class Pumpkin extends Decorator {

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        boolean placed = false;

        for (int i = 0; i < 64; ++i) {
            BlockPos spot = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (world.isAirBlock(spot) && world.getBlockState(spot.offset(Direction.DOWN)).getBlock() == Blocks.GRASS && Blocks.MELON.canPlaceBlockAt(world, spot)) {
                world.setBlockState(spot, Blocks.MELON.getDefaultState(), 2);
                placed = true;
            }
        }

        return placed;
    }
}
