package unnamed;

import java.util.Random;

/**
 * Heaps a boulder of one block: three overlapping balls of it, each a little away from the last,
 * set into the ground where it stands. The size is added to the random radius of each ball.
 */
public class CactusGenerator extends Decorator {
    private final Block block;
    private final int size;

    public CactusGenerator(Block block, int size) {
        super(false);
        this.block = block;
        this.size = size;
    }

    /**
     * Sinks to the first block that is not air, stopping above y 3; nothing is placed unless that
     * block is grass, dirt or stone.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        while (pos.getY() > 3 && world.isAirBlock(pos.offset(Direction.DOWN))) {
            pos = pos.offset(Direction.DOWN);
        }

        if (pos.getY() <= 3) {
            return false;
        }

        Block ground = world.getBlockState(pos.offset(Direction.DOWN)).getBlock();

        if (ground != Blocks.GRASS && ground != Blocks.DIRT && ground != Blocks.stone) {
            return false;
        }

        for (int ball = 0; ball < 3; ++ball) {
            int rx = this.size + rand.nextInt(2);
            int ry = this.size + rand.nextInt(2);
            int rz = this.size + rand.nextInt(2);
            float limit = (rx + ry + rz) * 0.333F + 0.5F;

            for (int x = -rx; x <= rx; ++x) {
                for (int y = -ry; y <= ry; ++y) {
                    for (int z = -rz; z <= rz; ++z) {
                        if (x * x + y * y + z * z <= limit * limit) {
                            world.setBlockState(pos.add(x, y, z), this.block.getDefaultState(), 4);
                        }
                    }
                }
            }

            pos = pos.add(-(this.size + 1) + rand.nextInt(2 + this.size * 2), -rand.nextInt(2), -(this.size + 1) + rand.nextInt(2 + this.size * 2));
        }

        return true;
    }
}
