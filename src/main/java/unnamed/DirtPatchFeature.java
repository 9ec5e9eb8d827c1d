package unnamed;

import java.util.Random;

/**
 * Lays a round patch of bare dirt into grassland at a position, up to 3 blocks across each way
 * from it, one block above and below.
 */
public class DirtPatchFeature extends Decorator {
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        return GravelPatchFeature.placePatch(world, rand, pos, 3, Blocks.DIRT.getDefaultState());
    }
}
