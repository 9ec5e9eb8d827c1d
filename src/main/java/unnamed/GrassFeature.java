package unnamed;

import java.util.Random;

/**
 * A disk of clay under water: it takes the place of dirt and clay within a random radius below
 * size, from one block below the position to one above.
 */
public class GrassFeature extends Decorator {
    private final int size;

    public GrassFeature(int size) {
        this.size = size;
    }

    /**
     * Only a position in water gets a disk.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        if (world.getBlockState(pos).getBlock().getMaterial() != Material.water) {
            return false;
        }

        int diskRadius = rand.nextInt(this.size - 2) + 2;

        for (int x = pos.getX() - diskRadius; x <= pos.getX() + diskRadius; ++x) {
            for (int z = pos.getZ() - diskRadius; z <= pos.getZ() + diskRadius; ++z) {
                int dx = x - pos.getX();
                int dz = z - pos.getZ();

                if (dx * dx + dz * dz <= diskRadius * diskRadius) {
                    for (int y = pos.getY() - 1; y <= pos.getY() + 1; ++y) {
                        BlockPos at = new BlockPos(x, y, z);
                        Block found = world.getBlockState(at).getBlock();

                        if (found == Blocks.dirt || found == Blocks.clay) {
                            world.setBlockStateWithFlags(at, Blocks.clay.getDefaultState(), 2);
                        }
                    }
                }
            }
        }

        return true;
    }
}
