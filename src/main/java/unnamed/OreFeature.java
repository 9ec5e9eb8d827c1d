package unnamed;

import java.util.Random;

/**
 * A disk of one block, such as sand or gravel, under water: it takes the place of the dirt and
 * grass within a random radius, from two blocks below the position to two above.
 */
public class OreFeature extends Decorator {
    private final Block block;
    private final int radius;

    public OreFeature(Block block, int radius) {
        this.block = block;
        this.radius = radius;
    }

    /**
     * Only a position in water gets a disk.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        if (world.getBlockState(pos).getBlock().getMaterial() != Material.water) {
            return false;
        }

        int diskRadius = rand.nextInt(this.radius - 2) + 2;

        for (int x = pos.getX() - diskRadius; x <= pos.getX() + diskRadius; ++x) {
            for (int z = pos.getZ() - diskRadius; z <= pos.getZ() + diskRadius; ++z) {
                int dx = x - pos.getX();
                int dz = z - pos.getZ();

                if (dx * dx + dz * dz <= diskRadius * diskRadius) {
                    for (int y = pos.getY() - 2; y <= pos.getY() + 2; ++y) {
                        BlockPos at = new BlockPos(x, y, z);
                        Block found = world.getBlockState(at).getBlock();

                        if (found == Blocks.dirt || found == Blocks.grass) {
                            world.setBlockStateWithFlags(at, this.block.getDefaultState(), 2);
                        }
                    }
                }
            }
        }

        return true;
    }
}
