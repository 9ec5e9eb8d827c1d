package unnamed;

import java.util.Random;

/**
 * A giant spruce on a 2x2 trunk of 13 to 27 blocks, or up to 32 when tall, with a narrow cone of
 * leaves over its upper part. It also turns the ground around its foot to dirt.
 */
public class ForestTreeGenerator extends TreeGenerator {
    private static final BlockState2 TRUNK = Blocks.LOG.getDefaultState().withProperty(VariantCornerBlock.VARIANT3, PlantType.SPRUCE);
    private static final BlockState2 LEAVES = Blocks.LEAVES.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.SPRUCE).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);
    private final boolean tall;

    public ForestTreeGenerator(boolean notify, boolean tall) {
        super(notify);
        this.tall = tall;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos startPos) {
        int height = rand.nextInt(15) + 13 + (this.tall ? rand.nextInt(6) : 0);
        int crownDepth = this.tall ? rand.nextInt(5) + 13 : rand.nextInt(3) + 5;

        if (!this.hasRoom(world, startPos, height, 1)) {
            return false;
        }

        for (int x = 0; x <= 1; ++x) {
            for (int z = 0; z <= 1; ++z) {
                if (!this.isSoil(world, startPos.add(x, 0, z))) {
                    return false;
                }
            }
        }

        for (int x = -1; x <= 2; ++x) {
            for (int z = -1; z <= 2; ++z) {
                if (this.isSoil(world, startPos.add(x, 0, z))) {
                    this.setDirtAt(world, startPos.add(x, -1, z));
                }
            }
        }

        // Going down from the top, the radius grows by one every three layers.
        for (int y = 0; y <= crownDepth; ++y) {
            int radius = Math.min(y / 3 + 1, 3);
            BlockPos layer = startPos.add(0, height - y, 0);

            for (int x = -radius; x <= radius + 1; ++x) {
                for (int z = -radius; z <= radius + 1; ++z) {
                    int dx = x <= 0 ? -x : x - 1;
                    int dz = z <= 0 ? -z : z - 1;

                    if (dx * dx + dz * dz <= radius * radius) {
                        this.placeIfOpen(world, layer.add(x, 0, z), LEAVES);
                    }
                }
            }
        }

        for (int y = 0; y < height; ++y) {
            for (int x = 0; x <= 1; ++x) {
                for (int z = 0; z <= 1; ++z) {
                    this.placeIfOpen(world, startPos.add(x, y, z), TRUNK);
                }
            }
        }

        return true;
    }
}
