package unnamed;

import java.util.Random;

/**
 * A small well built of one block: a 5x5 platform with a raised rim, water in its middle, four
 * posts and a roof over the basin.
 */
public class DesertWellFeature extends Decorator {
    private final Block block;

    public DesertWellFeature(Block block) {
        this.block = block;
    }

    /**
     * Sinks through air to the ground; the well is built only where all 25 cells under the
     * platform are solid.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        while (world.isAirBlock(pos) && pos.getY() > 2) {
            pos = pos.offset(Direction.DOWN);
        }

        for (int x = -2; x <= 2; ++x) {
            for (int z = -2; z <= 2; ++z) {
                if (!world.getBlockState(pos.add(x, 0, z)).getBlock().getMaterial().isSolidShape()) {
                    return false;
                }
            }
        }

        BlockState2 state = this.block.getDefaultState();

        for (int x = -2; x <= 2; ++x) {
            for (int z = -2; z <= 2; ++z) {
                boolean rim = Math.abs(x) == 2 || Math.abs(z) == 2;
                world.setBlockState(pos.add(x, 0, z), state, 2);
                world.setBlockState(pos.add(x, 1, z), rim ? state : Blocks.air.getDefaultState(), 2);

                for (int y = 2; y <= 4; ++y) {
                    world.setBlockState(pos.add(x, y, z), Blocks.air.getDefaultState(), 2);
                }
            }
        }

        // The basin: water in the middle and on its four sides, one block below the rim.
        world.setBlockState(pos, Blocks.water.getDefaultState(), 2);

        for (Direction side : Plane.HORIZONTAL) {
            world.setBlockState(pos.offset(side), Blocks.water.getDefaultState(), 2);
        }

        for (int x = -1; x <= 1; x += 2) {
            for (int z = -1; z <= 1; z += 2) {
                world.setBlockState(pos.add(x, 1, z), state, 2);
                world.setBlockState(pos.add(x, 2, z), state, 2);
                world.setBlockState(pos.add(x, 3, z), state, 2);
            }
        }

        for (int x = -1; x <= 1; ++x) {
            for (int z = -1; z <= 1; ++z) {
                world.setBlockState(pos.add(x, 4, z), state, 2);
            }
        }

        return true;
    }
}
