package unnamed;

import java.util.Random;

/**
 * The tall tree a biome grows one time in ten: an oak trunk of 6 to 11 blocks with two to four
 * side branches, each branch and the top ending in a round cluster of leaves.
 */
public class CreatureSpawnTable extends TreeGenerator {
    private static final BlockState2 TRUNK = Blocks.LOG.getDefaultState().withProperty(VariantCornerBlock.VARIANT3, PlantType.OAK);
    private static final BlockState2 LEAVES = Blocks.LEAVES.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.OAK).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);

    public CreatureSpawnTable(boolean notify) {
        super(notify);
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos startPos) {
        int height = rand.nextInt(6) + 6;

        if (startPos.getY() < 1 || startPos.getY() + height + 3 > 256) {
            return false;
        }

        Block below = world.getBlockState(startPos.offset(Direction.DOWN)).getBlock();

        if (below != Blocks.GRASS && below != Blocks.DIRT && below != Blocks.FARMLAND) {
            return false;
        }

        // The trunk's column must be free of anything a tree cannot grow through.
        for (int y = 0; y <= height; ++y) {
            if (!this.canGrowInto(world.getBlockState(startPos.add(0, y, 0)).getBlock())) {
                return false;
            }
        }

        this.setDirtAt(world, startPos.offset(Direction.DOWN));

        for (int y = 0; y < height; ++y) {
            this.placeLog(world, startPos.add(0, y, 0));
        }

        this.placeCluster(world, startPos.add(0, height, 0), 2);
        int branches = rand.nextInt(3) + 2;

        for (int i = 0; i < branches; ++i) {
            // Branches leave the upper half of the trunk and run 2 to 3 blocks out and one up.
            Direction side = Plane.HORIZONTALS[rand.nextInt(4)];
            int length = rand.nextInt(2) + 2;
            BlockPos branchPos = startPos.add(0, height / 2 + rand.nextInt(height - height / 2), 0);

            for (int step = 1; step <= length; ++step) {
                branchPos = branchPos.offset(side);

                if (step == length) {
                    branchPos = branchPos.offset(Direction.UP);
                }

                this.placeLog(world, branchPos);
            }

            this.placeCluster(world, branchPos.offset(Direction.UP), 1);
        }

        return true;
    }

    private void placeLog(World world, BlockPos pos) {
        if (this.canGrowInto(world.getBlockState(pos).getBlock())) {
            this.setBlock(world, pos, TRUNK);
        }
    }

    /**
     * A ball of leaves of the given radius around center, leaving wood and solid blocks alone.
     */
    private void placeCluster(World world, BlockPos center, int radius) {
        for (int x = -radius; x <= radius; ++x) {
            for (int y = -radius; y <= radius; ++y) {
                for (int z = -radius; z <= radius; ++z) {
                    if (x * x + y * y + z * z > radius * radius + 1) {
                        continue;
                    }

                    BlockPos leafPos = center.add(x, y, z);
                    Material material = world.getBlockState(leafPos).getBlock().getMaterial();

                    if (world.isAirBlock(leafPos) || material == Material.air || material == Material.vine) {
                        this.setBlock(world, leafPos, LEAVES);
                    }
                }
            }
        }
    }
}
