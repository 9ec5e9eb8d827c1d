package unnamed;

import java.util.Random;

/**
 * A small tree: a trunk of at least minTreeHeight blocks under a crown of leaves, with vines on
 * the trunk and hanging from the crown when vines grow. Without other states it makes an oak.
 */
public class TreeGenerator extends Decorator {
    private static final BlockState2 OAK_TRUNK = Blocks.LOG.getDefaultState().withProperty(VariantCornerBlock.VARIANT3, PlantType.OAK);
    private static final BlockState2 OAK_LEAVES = Blocks.LEAVES.getDefaultState().withProperty(VariantPlantBlock2.VARIANT, PlantType.OAK).withProperty(LeavesBlock.needsDecayCheck, Boolean.FALSE);
    private final int minTreeHeight;
    private final boolean vinesGrow;
    private final BlockState2 trunkState;
    private final BlockState2 leafState;

    public TreeGenerator(boolean notify) {
        this(notify, 4, OAK_TRUNK, OAK_LEAVES, false);
    }

    public TreeGenerator(boolean notify, int minTreeHeight, BlockState2 trunkState, BlockState2 leafState, boolean vinesGrow) {
        super(notify);
        this.minTreeHeight = minTreeHeight;
        this.trunkState = trunkState;
        this.leafState = leafState;
        this.vinesGrow = vinesGrow;
    }

    @Override
    public boolean generate(World world, Random rand, BlockPos startPos) {
        int treeHeight = rand.nextInt(3) + this.minTreeHeight;
        boolean canGenerate = true;

        if (startPos.getY() < 1 || startPos.getY() + treeHeight + 1 > 256) {
            return false;
        }

        // The column must be free: radius 0 at the base, 1 along the trunk, 2 for the top two
        // layers.
        for (int y = startPos.getY(); y <= startPos.getY() + 1 + treeHeight; ++y) {
            int radius = 1;

            if (y == startPos.getY()) {
                radius = 0;
            }

            if (y >= startPos.getY() + 1 + treeHeight - 2) {
                radius = 2;
            }

            MutableVec3i checkPos = new MutableVec3i();

            for (int x = startPos.getX() - radius; x <= startPos.getX() + radius && canGenerate; ++x) {
                for (int z = startPos.getZ() - radius; z <= startPos.getZ() + radius && canGenerate; ++z) {
                    if (y >= 0 && y < 256) {
                        if (!this.canGrowInto(world.getBlockState(checkPos.setPos(x, y, z)).getBlock())) {
                            canGenerate = false;
                        }
                    } else {
                        canGenerate = false;
                    }
                }
            }
        }

        if (!canGenerate) {
            return false;
        }

        Block below = world.getBlockState(startPos.down()).getBlock();

        if ((below != Blocks.GRASS && below != Blocks.DIRT && below != Blocks.FARMLAND) || startPos.getY() >= 256 - treeHeight - 1) {
            return false;
        }

        this.setDirtAt(world, startPos.down());

        // Four leaf layers, radius 2 for the lower two and 1 for the upper two. Corners are
        // skipped on the top layer and kept with chance one half below it.
        for (int leafY = startPos.getY() - 3 + treeHeight; leafY <= startPos.getY() + treeHeight; ++leafY) {
            int yOffset = leafY - (startPos.getY() + treeHeight);
            int radius = 1 - yOffset / 2;

            for (int x = startPos.getX() - radius; x <= startPos.getX() + radius; ++x) {
                int xOffset = x - startPos.getX();

                for (int z = startPos.getZ() - radius; z <= startPos.getZ() + radius; ++z) {
                    int zOffset = z - startPos.getZ();

                    if (Math.abs(xOffset) != radius || Math.abs(zOffset) != radius || rand.nextInt(2) != 0 && yOffset != 0) {
                        BlockPos leafPos = new BlockPos(x, leafY, z);

                        if (this.isOpen(world.getBlockState(leafPos).getBlock())) {
                            this.setBlock(world, leafPos, this.leafState);
                        }
                    }
                }
            }
        }

        for (int i = 0; i < treeHeight; ++i) {
            BlockPos trunkPos = startPos.up(i);

            if (this.isOpen(world.getBlockState(trunkPos).getBlock())) {
                this.setBlock(world, trunkPos, this.trunkState);

                if (this.vinesGrow && i > 0) {
                    this.placeVine(world, rand, trunkPos.west(), VineBlock.EAST, 3);
                    this.placeVine(world, rand, trunkPos.east(), VineBlock.WEST, 3);
                    this.placeVine(world, rand, trunkPos.north(), VineBlock.SOUTH, 3);
                    this.placeVine(world, rand, trunkPos.south(), VineBlock.NORTH, 3);
                }
            }
        }

        if (this.vinesGrow) {
            // Each leaf block of the crown may start a vine on each free side, hanging down.
            for (int leafY = startPos.getY() - 3 + treeHeight; leafY <= startPos.getY() + treeHeight; ++leafY) {
                int yOffset = leafY - (startPos.getY() + treeHeight);
                int radius = 2 - yOffset / 2;
                MutableVec3i checkPos = new MutableVec3i();

                for (int x = startPos.getX() - radius; x <= startPos.getX() + radius; ++x) {
                    for (int z = startPos.getZ() - radius; z <= startPos.getZ() + radius; ++z) {
                        checkPos.setPos(x, leafY, z);

                        if (world.getBlockState(checkPos).getBlock().getMaterial() == Material.leaves) {
                            this.hangVine(world, rand, checkPos.west(), VineBlock.EAST);
                            this.hangVine(world, rand, checkPos.east(), VineBlock.WEST);
                            this.hangVine(world, rand, checkPos.north(), VineBlock.SOUTH);
                            this.hangVine(world, rand, checkPos.south(), VineBlock.NORTH);
                        }
                    }
                }
            }
        }

        return true;
    }

    /**
     * Runs before each use of a shared generator; trees that keep state between uses clear it here.
     */
    public void prepare() {
    }

    /**
     * Runs after a tree was placed; trees that finish their work in a second pass do it here.
     */
    public void finishGeneration(World world, Random rand, BlockPos pos) {
    }

    /**
     * Whether the block under pos is ground a tree grows from: grass, dirt or farmland.
     */
    protected boolean isSoil(World world, BlockPos pos) {
        Block below = world.getBlockState(pos.offset(Direction.DOWN)).getBlock();
        return below == Blocks.GRASS || below == Blocks.DIRT || below == Blocks.FARMLAND;
    }

    /**
     * Whether a tree may grow through every cell of the square of the given radius, from the
     * start's height up to height more, staying inside the world.
     */
    protected boolean hasRoom(World world, BlockPos start, int height, int radius) {
        if (start.getY() < 1 || start.getY() + height + 1 > 256) {
            return false;
        }

        for (int y = 0; y <= height; ++y) {
            for (int x = -radius; x <= radius; ++x) {
                for (int z = -radius; z <= radius; ++z) {
                    if (!this.canGrowInto(world.getBlockState(start.add(x, y, z)).getBlock())) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Places a trunk or leaf block where the tree may grow: leaves only into open cells, wood also
     * over the tree's own ground and saplings.
     */
    protected void placeIfOpen(World world, BlockPos pos, BlockState2 state) {
        Block block = world.getBlockState(pos).getBlock();

        if (this.isOpen(block) || state.getBlock() != Blocks.LEAVES && state.getBlock() != Blocks.leaves2 && this.canGrowInto(block)) {
            this.setBlock(world, pos, state);
        }
    }

    /**
     * A flat round layer of leaves around center; cells farther than radius are left out.
     */
    protected void placeLeafLayer(World world, BlockPos center, int radius, BlockState2 leaves) {
        for (int x = -radius; x <= radius; ++x) {
            for (int z = -radius; z <= radius; ++z) {
                if (x * x + z * z <= radius * radius + 1) {
                    this.placeIfOpen(world, center.add(x, 0, z), leaves);
                }
            }
        }
    }

    /**
     * Air, leaves and vines give way to the tree.
     */
    private boolean isOpen(Block block) {
        Material material = block.getMaterial();
        return material == Material.air || material == Material.leaves || material == Material.vine;
    }

    /**
     * What a growing tree may grow through besides open blocks: the ground it stands on, other
     * wood and saplings.
     */
    protected boolean canGrowInto(Block block) {
        return this.isOpen(block) || block == Blocks.GRASS || block == Blocks.DIRT || block == Blocks.LOG || block == Blocks.LOG2 || block == Blocks.SAPLING;
    }

    /**
     * Turns the ground under a tree to dirt.
     */
    protected void setDirtAt(World world, BlockPos pos) {
        if (world.getBlockState(pos).getBlock() != Blocks.DIRT) {
            this.setBlock(world, pos, Blocks.DIRT.getDefaultState());
        }
    }

    private void placeVine(World world, Random rand, BlockPos pos, BooleanStateProperty side, int odds) {
        if (rand.nextInt(odds) > 0 && world.isAirBlock(pos)) {
            this.setBlock(world, pos, Blocks.VINE.getDefaultState().withProperty(side, Boolean.TRUE));
        }
    }

    /**
     * One chance in four to start a vine beside a leaf block; it then runs down through up to
     * four more free blocks.
     */
    private void hangVine(World world, Random rand, BlockPos pos, BooleanStateProperty side) {
        if (rand.nextInt(4) == 0 && world.isAirBlock(pos)) {
            BlockState2 vineState = Blocks.VINE.getDefaultState().withProperty(side, Boolean.TRUE);
            this.setBlock(world, pos, vineState);
            int length = 4;

            for (BlockPos below = pos.down(); world.isAirBlock(below) && length > 0; --length) {
                this.setBlock(world, below, vineState);
                below = below.down();
            }
        }
    }
}
