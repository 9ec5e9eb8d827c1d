package unnamed;

import java.util.Random;

/**
 * Plants columns of sugar cane on free spots beside water around a position.
 */
public class SugarCaneFeature extends Decorator {
    /**
     * The cane block, registered under id 83.
     */
    private static final Block CANE = Block.getBlockById(83);

    /**
     * 20 tries within 3 blocks sideways at the same height. Each free spot whose ground touches
     * water on a side gets a column of 2 to 4 blocks, cut short where the cane can no longer stand.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        boolean placed = false;

        for (int i = 0; i < 20; ++i) {
            BlockPos spot = pos.add(rand.nextInt(4) - rand.nextInt(4), 0, rand.nextInt(4) - rand.nextInt(4));

            if (world.isAirBlock(spot) && this.touchesWater(world, spot.offset(Direction.DOWN))) {
                int height = 2 + rand.nextInt(rand.nextInt(3) + 1);

                for (int y = 0; y < height; ++y) {
                    BlockPos part = spot.add(0, y, 0);

                    if (!world.isAirBlock(part) || !CANE.canPlaceBlockAt(world, part)) {
                        break;
                    }

                    world.setBlockStateWithFlags(part, CANE.getDefaultState(), 2);
                    placed = true;
                }
            }
        }

        return placed;
    }

    private boolean touchesWater(World world, BlockPos ground) {
        for (Direction side : Plane.HORIZONTAL) {
            if (world.getBlockState(ground.offset(side)).getBlock().getMaterial() == Material.water) {
                return true;
            }
        }

        return false;
    }
}
