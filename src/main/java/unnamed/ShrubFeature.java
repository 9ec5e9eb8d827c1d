package unnamed;

import java.util.Random;

/**
 * A bush: one oak log on the ground under a low mound of oak leaves, three layers high and
 * narrowing upward.
 */
public class ShrubFeature extends Decorator {
    private static final BlockState2 WOOD = Blocks.LOG.getDefaultState().withProperty(VariantCornerBlock.VARIANT3, PlantType.OAK);
    private static final BlockState2 LEAVES = Blocks.LEAVES.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.OAK).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);

    /**
     * Sinks through air to the ground; the bush grows only on grass or dirt.
     */
    @Override
    public boolean generate(World world, Random rand, BlockPos pos) {
        while (pos.getY() > 0 && (world.isAirBlock(pos) || world.getBlockState(pos).getBlock().getMaterial() == Material.air)) {
            pos = pos.offset(Direction.DOWN);
        }

        Block ground = world.getBlockState(pos).getBlock();

        if (ground != Blocks.GRASS && ground != Blocks.DIRT) {
            return false;
        }

        BlockPos base = pos.offset(Direction.UP);
        this.setBlock(world, base, WOOD);

        for (int y = 0; y <= 2; ++y) {
            int radius = 2 - y;

            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    // Corners are left out unless they come up on a coin toss.
                    if (Math.abs(x) == radius && Math.abs(z) == radius && radius > 0 && rand.nextInt(2) == 0) {
                        continue;
                    }

                    BlockPos leafPos = base.add(x, y, z);

                    if (world.isAirBlock(leafPos)) {
                        this.setBlock(world, leafPos, LEAVES);
                    }
                }
            }
        }

        return true;
    }
}
