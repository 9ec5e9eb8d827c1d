package unnamed;

import java.util.Random;

/**
 * Vines up a column: from the position up to y 127, each empty cell gets a vine on the first
 * horizontal side it can hang from; a cell where none can hang moves the column by up to 3 blocks
 * sideways.
 */
public class SeaPickle extends Decorator {

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        VineBlock vine = (VineBlock) Blocks.vine;

        for (; pos.getY() < 128; pos = pos.add(0, 1, 0)) {
            if (world.isAirBlock(pos)) {
                boolean hung = false;

                for (Object side : Plane.HORIZONTAL) {
                    Direction direction = (Direction) side;

                    if (vine.canPlaceBlockOnSide(world, pos, direction)) {
                        world.setBlockState(pos, vine.getDefaultState().withProperty(VineBlock.getPropertyFor(direction.getOpposite()), Boolean.TRUE), 2);
                        hung = true;
                        break;
                    }
                }

                if (!hung) {
                    pos = pos.add(rand.nextInt(4) - rand.nextInt(4), 0, rand.nextInt(4) - rand.nextInt(4));
                }
            }
        }

        return true;
    }
}
