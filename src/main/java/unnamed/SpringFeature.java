package unnamed;

import java.util.Random;

/**
 * Turns one block of the nether ground into a source of the given liquid. The ground block must
 * have ground above and below it. An enclosed spring needs ground on all four sides; an open one
 * needs ground on three sides and air on the fourth, so the liquid flows out of the wall.
 */
public class SpringFeature extends Decorator {
    private final Block liquid;
    private final boolean enclosed;

    public SpringFeature(Block liquid, boolean enclosed) {
        this.liquid = liquid;
        this.enclosed = enclosed;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        if (!isGround(world, pos) || !isGround(world, pos.offset(Direction.UP)) || !isGround(world, pos.offset(Direction.DOWN))) {
            return false;
        }

        int ground = 0;
        int air = 0;
        for (Direction side : Plane.HORIZONTAL) {
            BlockPos next = pos.offset(side);
            if (isGround(world, next)) {
                ++ground;
            } else if (world.isAirBlock(next)) {
                ++air;
            }
        }

        if (this.enclosed ? ground == 4 : ground == 3 && air == 1) {
            world.setBlockState(pos, this.liquid.getDefaultState(), 2);
            world.scheduleUpdate(pos, this.liquid, 0);
            return true;
        }
        return false;
    }

    private static boolean isGround(World world, BlockPos pos) {
        return world.getBlockState(pos).getBlock() == Blocks.blockRD;
    }
}
