package unnamed;

import com.google.common.base.Predicate;

import java.util.Random;

/**
 * A vein of one block, such as an ore, dirt or a stone variant, laid into the blocks the target
 * accepts (stone unless told otherwise). The vein runs along a random line through the middle of
 * the chunk square the position starts, as a chain of small balls, thickest in its middle.
 */
public class DecorationFeature extends Decorator {
    private final BlockState2 state;
    private final int size;
    private final Predicate<BlockState2> target;

    public DecorationFeature(BlockState2 state, int size) {
        this(state, size, BlockStateMatcher.forBlock(Blocks.stone));
    }

    public DecorationFeature(BlockState2 state, int size, Predicate<BlockState2> target) {
        this.state = state;
        this.size = size;
        this.target = target;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        float angle = rand.nextFloat() * (float)Math.PI;
        double reach = (double)this.size / 8.0D;
        double startX = (double)(pos.getX() + 8) + MathHelper.sin(angle) * reach;
        double endX = (double)(pos.getX() + 8) - MathHelper.sin(angle) * reach;
        double startZ = (double)(pos.getZ() + 8) + MathHelper.cos(angle) * reach;
        double endZ = (double)(pos.getZ() + 8) - MathHelper.cos(angle) * reach;
        double startY = (double)(pos.getY() + rand.nextInt(3) - 2);
        double endY = (double)(pos.getY() + rand.nextInt(3) - 2);

        for (int i = 0; i < this.size; ++i) {
            double t = (double)i / (double)this.size;
            double centerX = startX + (endX - startX) * t;
            double centerY = startY + (endY - startY) * t;
            double centerZ = startZ + (endZ - startZ) * t;
            double radius = ((double)(MathHelper.sin((float)(Math.PI * t)) + 1.0F) * rand.nextDouble() * (double)this.size / 16.0D + 1.0D) / 2.0D;
            int minX = MathHelper.floor_double(centerX - radius);
            int minY = MathHelper.floor_double(centerY - radius);
            int minZ = MathHelper.floor_double(centerZ - radius);
            int maxX = MathHelper.floor_double(centerX + radius);
            int maxY = MathHelper.floor_double(centerY + radius);
            int maxZ = MathHelper.floor_double(centerZ + radius);

            for (int x = minX; x <= maxX; ++x) {
                double dx = ((double)x + 0.5D - centerX) / radius;

                for (int y = minY; y <= maxY; ++y) {
                    double dy = ((double)y + 0.5D - centerY) / radius;

                    for (int z = minZ; z <= maxZ; ++z) {
                        double dz = ((double)z + 0.5D - centerZ) / radius;

                        if (dx * dx + dy * dy + dz * dz < 1.0D) {
                            BlockPos at = new BlockPos(x, y, z);

                            if (this.target.apply(world.getBlockState(at))) {
                                world.setBlockStateWithFlags(at, this.state, 2);
                            }
                        }
                    }
                }
            }
        }

        return true;
    }
}
