package unnamed;

import java.util.Random;

/**
 * Low bush: one trunk block on the first soil below the position, under three layers of leaves
 * whose radius shrinks from 2 to 0 going up; the outer corners of each layer are left out at
 * random.
 */
public class BlockPatch extends TreeGenerator {
    private final BlockState2 trunk;
    private final BlockState2 leaves;

    public BlockPatch(BlockState2 trunk, BlockState2 leaves) {
        super(false);
        this.trunk = trunk;
        this.leaves = leaves;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        while (pos.getY() > 0 && this.canGrowInto(world.getBlockState(pos).getBlock()) && !this.isSoil(world, pos)) {
            pos = pos.offset(Direction.DOWN);
        }

        if (!this.isSoil(world, pos)) {
            return false;
        }

        this.placeIfOpen(world, pos, this.trunk);

        for (int y = 0; y <= 2; ++y) {
            int radius = 2 - y;

            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    if (Math.abs(x) != radius || Math.abs(z) != radius || radius == 0 || rand.nextInt(2) != 0) {
                        BlockPos leafPos = pos.add(x, y, z);

                        if (!world.getBlockState(leafPos).getBlock().isFullBlock()) {
                            this.placeIfOpen(world, leafPos, this.leaves);
                        }
                    }
                }
            }
        }

        return true;
    }
}
