package unnamed;

import java.util.Random;

/**
 * Grows a tree with a trunk of 5 to 8 blocks and a four-layer leaf crown. It then hangs vines on air
 * cells that border leaves-material cells in the crown.
 */
public class BigTreeFeature extends TreeGenerator {
    private static final BlockState2 trunkState = Blocks.LOG.getDefaultState().withProperty(VariantCornerBlock.VARIANT3, PlantType.OAK);
    /**
     * Leaves are placed with DECAYABLE false.
     */
    private static final BlockState2 leafState = Blocks.LEAVES.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.OAK).withProperty(LeavesBlock.DECAYABLE, Boolean.FALSE);

    public BigTreeFeature() {
        super(false);
    }

    /**
     * Places a vine at branchPos with the given side property. It then extends the vine down
     * through at most four more air-material blocks, so one call sets at most five vines.
     */
    private void placeBranch(World world, BlockPos branchPos, BooleanStateProperty property) {
        BlockState2 branchState = Blocks.VINE.getDefaultState().withProperty(property, Boolean.TRUE);
        setBlock(world, branchPos, branchState);

        int branchLength = 4;

        for (BlockPos currentPos = branchPos.down(); world.getBlockState(currentPos).getBlock().getMaterial() == Material.air && branchLength > 0; branchLength--) {
            setBlock(world, currentPos, branchState);
            currentPos = currentPos.down();
        }
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos startPos) {
        int treeHeight = rand.nextInt(4) + 5;

        // Moves the start down past any water-material blocks before anything is checked.
        while (world.getBlockState(startPos.down()).getBlock().getMaterial() == Material.water) {
            startPos = startPos.down();
        }

        boolean canGenerate = true;
        // Rejects starts below y 1 and starts whose top check layer would pass 256.
        if (startPos.getY() >= 1 && startPos.getY() + treeHeight + 1 <= 256) {
            // Checks a column of clear space. The radius is 0 at the base layer, 1 through the
            // trunk and 3 for the top three layers. Air and leaves material pass, and water
            // passes only at the base layer. Anything else, or any y outside 0..255, fails.
            for (int y = startPos.getY(); y <= startPos.getY() + 1 + treeHeight; ++y) {
                int radius = 1;

                if (y == startPos.getY()) {
                    radius = 0;
                }

                if (y >= startPos.getY() + 1 + treeHeight - 2) {
                    radius = 3;
                }

                MutableVec3i checkPos = new MutableVec3i();

                for (int x = startPos.getX() - radius; x <= startPos.getX() + radius && canGenerate; ++x) {
                    for (int z = startPos.getZ() - radius; z <= startPos.getZ() + radius && canGenerate; ++z) {
                        if (y >= 0 && y < 256) {
                            Block block = world.getBlockState(checkPos.setPos(x, y, z)).getBlock();

                            if (block.getMaterial() != Material.air && block.getMaterial() != Material.leaves) {
                                if (block != Blocks.WATER && block != Blocks.FLOWING_WATER) {
                                    canGenerate = false;
                                } else if (y > startPos.getY()) {
                                    canGenerate = false;
                                }
                            }
                        } else {
                            canGenerate = false;
                        }
                    }
                }
            }

            if (!canGenerate) {
                return false;
            } else {
                Block below = world.getBlockState(startPos.down()).getBlock();

                // This is stricter than the earlier height check: startY must be below 256 -
                // height - 1, for example below 250 for height 5.
                if ((below == Blocks.GRASS || below == Blocks.DIRT) && startPos.getY() < 256 - treeHeight - 1) {
                    setDirtAt(world, startPos.down());

                    // Generate leaves
                    for (int leafY = startPos.getY() - 3 + treeHeight; leafY <= startPos.getY() + treeHeight; ++leafY) {
                        int yOffset = leafY - (startPos.getY() + treeHeight);
                        int radius = 2 - yOffset / 2;

                        for (int x = startPos.getX() - radius; x <= startPos.getX() + radius; ++x) {
                            int xOffset = x - startPos.getX();

                            for (int z = startPos.getZ() - radius; z <= startPos.getZ() + radius; ++z) {
                                int zOffset = z - startPos.getZ();

                                // && binds before ||, so corners are always skipped on the top
                                // layer and kept with chance one half below it. nextInt is drawn
                                // only for corners, so reordering this test changes what a given
                                // seed produces.
                                if (Math.abs(xOffset) != radius || Math.abs(zOffset) != radius || rand.nextInt(2) != 0 && yOffset != 0) {
                                    BlockPos leafPos = new BlockPos(x, leafY, z);

                                    // Full blocks are never replaced by leaves.
                                    if (!world.getBlockState(leafPos).getBlock().isFullBlock()) {
                                        setBlock(world, leafPos, leafState);
                                    }
                                }
                            }
                        }
                    }

                    // Generate trunk
                    for (int i = 0; i < treeHeight; ++i) {
                        // This loop runs after the leaves so the trunk overwrites leaves in its
                        // own column. Only air, leaves material and water are replaced.
                        Block block = world.getBlockState(startPos.up(i)).getBlock();

                        if (block.getMaterial() == Material.air || block.getMaterial() == Material.leaves || block == Blocks.FLOWING_WATER || block == Blocks.WATER) {
                            setBlock(world, startPos.up(i), trunkState);
                        }
                    }

                    // Randomly hang branches beside the leaf blocks
                    for (int leafY = startPos.getY() - 3 + treeHeight; leafY <= startPos.getY() + treeHeight; ++leafY) {
                        int yOffset = leafY - (startPos.getY() + treeHeight);
                        int radius = 2 - yOffset / 2;
                        MutableVec3i checkPos = new MutableVec3i();

                        for (int x = startPos.getX() - radius; x <= startPos.getX() + radius; ++x) {
                            for (int z = startPos.getZ() - radius; z <= startPos.getZ() + radius; ++z) {
                                checkPos.setPos(x, leafY, z);

                                // Each leaves-material block in the crown draws four nextInt(4)
                                // values, one per side, whether or not that neighbour is air.
                                // Each success with an air neighbour starts a vine there.
                                if (world.getBlockState(checkPos).getBlock().getMaterial() == Material.leaves) {
                                    BlockPos west = checkPos.west();
                                    BlockPos east = checkPos.east();
                                    BlockPos north = checkPos.north();
                                    BlockPos south = checkPos.south();

                                    if (rand.nextInt(4) == 0 && world.getBlockState(west).getBlock().getMaterial() == Material.air) {
                                        placeBranch(world, west, VineBlock.EAST);
                                    }

                                    if (rand.nextInt(4) == 0 && world.getBlockState(east).getBlock().getMaterial() == Material.air) {
                                        placeBranch(world, east, VineBlock.WEST);
                                    }

                                    if (rand.nextInt(4) == 0 && world.getBlockState(north).getBlock().getMaterial() == Material.air) {
                                        placeBranch(world, north, VineBlock.SOUTH);
                                    }

                                    if (rand.nextInt(4) == 0 && world.getBlockState(south).getBlock().getMaterial() == Material.air) {
                                        placeBranch(world, south, VineBlock.NORTH);
                                    }
                                }
                            }
                        }
                    }

                    return true;
                } else {
                    return false;
                }
            }
        } else {
            return false;
        }
    }
}
