package unnamed;

import java.util.Random;

/**
 * Scatters dead bushes on free spots around a position, after sinking it through air
 * to the ground.
 */
public class DeadBushFeature extends Decorator {
    /**
     * The dead bush, registered under id 32.
     */
    private static final SurfacePlantBlock DEAD_BUSH = (SurfacePlantBlock) Block.getBlockById(32);

    /**
     * 4 tries within 7 blocks sideways and 3 up or down. Always true.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        while (pos.getY() > 0 && (world.isAirBlock(pos) || world.getBlockState(pos).getBlock().getMaterial() == Material.air)) {
            pos = pos.offset(Direction.DOWN);
        }

        for (int i = 0; i < 4; ++i) {
            BlockPos spot = pos.add(rand.nextInt(8) - rand.nextInt(8), rand.nextInt(4) - rand.nextInt(4), rand.nextInt(8) - rand.nextInt(8));

            if (world.isAirBlock(spot) && DEAD_BUSH.canPlaceOnSurface(world, spot, DEAD_BUSH.getDefaultState())) {
                world.setBlockStateWithFlags(spot, DEAD_BUSH.getDefaultState(), 2);
            }
        }

        return true;
    }
}
