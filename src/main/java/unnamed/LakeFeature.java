package unnamed;

import java.util.Random;

/**
 * Carves a lake of one liquid: a few overlapping ellipsoids in a 16x8x16 box around the
 * position, liquid in the lower half and air above it. Nothing is carved where the lake would
 * leak or break into another liquid.
 */
public class LakeFeature extends Decorator {
    private final Block liquid;

    public LakeFeature(Block liquid) {
        this.liquid = liquid;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        // Sink to the first solid block, then take the box's low corner.
        while (pos.getY() > 5 && world.isAirBlock(pos)) {
            pos = pos.offset(Direction.DOWN);
        }

        if (pos.getY() <= 4) {
            return false;
        }

        pos = pos.add(-8, -4, -8);
        boolean[] shape = new boolean[16 * 16 * 8];
        int blobs = rand.nextInt(4) + 4;

        for (int i = 0; i < blobs; ++i) {
            double sizeX = rand.nextDouble() * 6.0D + 3.0D;
            double sizeY = rand.nextDouble() * 4.0D + 2.0D;
            double sizeZ = rand.nextDouble() * 6.0D + 3.0D;
            double centerX = rand.nextDouble() * (16.0D - sizeX - 2.0D) + 1.0D + sizeX / 2.0D;
            double centerY = rand.nextDouble() * (8.0D - sizeY - 4.0D) + 2.0D + sizeY / 2.0D;
            double centerZ = rand.nextDouble() * (16.0D - sizeZ - 2.0D) + 1.0D + sizeZ / 2.0D;

            for (int x = 1; x < 15; ++x) {
                for (int z = 1; z < 15; ++z) {
                    for (int y = 1; y < 7; ++y) {
                        double dx = (x - centerX) / (sizeX / 2.0D);
                        double dy = (y - centerY) / (sizeY / 2.0D);
                        double dz = (z - centerZ) / (sizeZ / 2.0D);

                        if (dx * dx + dy * dy + dz * dz < 1.0D) {
                            shape[(x * 16 + z) * 8 + y] = true;
                        }
                    }
                }
            }
        }

        // Every cell next to the lake must hold it: no liquid beside the air part, and solid
        // ground or the same liquid beside the liquid part.
        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 8; ++y) {
                    if (shape[(x * 16 + z) * 8 + y] || !isBorder(shape, x, y, z)) {
                        continue;
                    }

                    Block block = world.getBlockState(pos.add(x, y, z)).getBlock();
                    Material material = block.getMaterial();

                    if (y >= 4 && (material == Material.water || material == Material.lava)) {
                        return false;
                    }

                    if (y < 4 && !material.isSolidShape() && block != this.liquid) {
                        return false;
                    }
                }
            }
        }

        for (int x = 0; x < 16; ++x) {
            for (int z = 0; z < 16; ++z) {
                for (int y = 0; y < 8; ++y) {
                    if (shape[(x * 16 + z) * 8 + y]) {
                        world.setBlockStateWithFlags(pos.add(x, y, z), y >= 4 ? Blocks.air.getDefaultState() : this.liquid.getDefaultState(), 2);
                    }
                }
            }
        }

        return true;
    }

    /**
     * True for a cell outside the shape that touches it on one of its six sides.
     */
    private static boolean isBorder(boolean[] shape, int x, int y, int z) {
        return x < 15 && shape[((x + 1) * 16 + z) * 8 + y]
                || x > 0 && shape[((x - 1) * 16 + z) * 8 + y]
                || z < 15 && shape[(x * 16 + z + 1) * 8 + y]
                || z > 0 && shape[(x * 16 + (z - 1)) * 8 + y]
                || y < 7 && shape[(x * 16 + z) * 8 + y + 1]
                || y > 0 && shape[(x * 16 + z) * 8 + (y - 1)];
    }
}
