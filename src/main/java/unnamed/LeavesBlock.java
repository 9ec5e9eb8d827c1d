/*
 * Implements leaf blocks that decay once they are cut off from logs. Breaking a leaf flags the
 * leaves within one block for a decay check. A later random tick on the server, for a leaf that is
 * both decayable and flagged, measures its distance to a log within four steps using a cached
 * 32x32x32 scratch array, then either clears the flag or drops the leaf and removes it. Drops
 * include a sapling chance and a hook for subclasses, both adjusted by fortune. setGraphicsLevel
 * switches the opacity and render layer between fancy and fast modes.
 */
package unnamed;

import java.util.Random;

public abstract class LeavesBlock extends BlockLeavesBase {

    public static final BooleanStateProperty decayable = BooleanStateProperty.create(StringTable5.strings[~0x3c20 & 0x6ce]);
    /**
     * Assigned in the static block further down, after decayable.
     */
    public static final BooleanStateProperty needsDecayCheck;
    /**
     * The leaf blocks' name for decayable, beside CHECK_DECAY for needsDecayCheck.
     */
    public static final BooleanStateProperty DECAYABLE;
    public static final BooleanStateProperty CHECK_DECAY;
    /**
     * Scratch grid for one block instance, indexed (dx+16)*1024 + (dy+16)*32 + (dz+16). It holds 0
     * for a log, -1 for other blocks, -2 for unreached leaves and n for leaves n steps from a log.
     */
    int[] decayDistances;
    protected boolean fancyGraphics;
    /**
     * Set to 0 in fancy mode and 1 otherwise by setGraphicsLevel.
     */
    protected int lightOpacity;

    public LeavesBlock() {
        super(Material.leaves, false);
        this.setTickRandomly(true);
        this.setType(Biome2.TYPE_I);
        this.setHardness(0.2F);
        this.setLightOpacity(1);
        this.setCreativeTab(Biome2.TYPE_I);
    }

    @Override
    public void dropBlockAsItemWithChance(World world, BlockPos pos, BlockState2 state, float chance, int fortune) {
        if (!world.isRemote) {
            // The base odds are 1 in 20 for a sapling-type drop.
            int i = this.getSaplingDropChance(state);

            if (fortune > 0) {
                // Fortune shrinks the bound by 2 << fortune, with a floor of 10. Fortune 1 gives
                // 16, fortune 2 gives 12, and fortune 3 gives 20 - 16 = 4, raised to 10.
                i -= 2 << fortune;

                if (i < 10) {
                    i = 10;
                }
            }

            if (world.rand.nextInt(i) == 0) {
                Item item = this.getDrops(state, world.rand, fortune);
                spawnAsEntity(world, pos, new ItemStack(item, 1, this.damageDropped(state)));
            }

            i = 200;

            if (fortune > 0) {
                // The second bound works the same way with 10 << fortune and a floor of 40:
                // fortune 1 gives 180, fortune 3 gives 120, and fortune 5 clamps to 40.
                i -= 10 << fortune;

                if (i < 40) {
                    i = 40;
                }
            }

            // Passes the second bound to onLeafDrop; the base version does nothing.
            this.onLeafDrop(world, pos, state, i);
        }
    }

    protected int getSaplingDropChance(BlockState2 state) {
        return 20;
    }

    protected void onLeafDrop(World world, BlockPos pos, BlockState2 state, int i) {
    }

    @Override
    public Item getDrops(BlockState2 state, Random rand, int fortune) {
        return Item.getItemFromBlock(Blocks.SAPLING);
    }

    @Override
    public int quantityDropped(Random random) {
        // Gives one item in 20 cases and zero otherwise.
        return random.nextInt(20) == 0 ? 1 : 0;
    }

    @Override
    public int colorMultiplier(IBlockAccess world, BlockPos pos, int i) {
        return BiomeColorHelper.getFoliageColor(world, pos);
    }

    @Override
    public int getBaseColor() {
        return Constants.getColor(0.5D, 1.0D);
    }

    @Override
    public int getRenderColor(BlockState2 state) {
        return Constants.getDefaultColor();
    }

    @Override
    public void randomDisplayTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // Drips only when rain falls above, the block below has no solid top surface, and a
        // 1-in-15 roll passes.
        if (world.isRainingAt(pos.up()) && !World.hasSolidTopSurface(world, pos.down()) && random.nextInt(15) == 1) {
            double d0 = pos.getX() + random.nextFloat();
            // Places the particle just below the leaf.
            double d1 = pos.getY() - 0.05D;
            double d2 = pos.getZ() + random.nextFloat();
            world.spawnParticle(EnumParticleTypes.DRIP_WATER, d0, d1, d2, 0.0D, 0.0D, 0.0D, new int[0]);
        }
    }

    private void dropAndRemove(World world, BlockPos pos) {
        // Drops use fortune 0, and then the block is cleared.
        dropBlockAsItem(world, pos, world.getBlockState(pos), 0);
        world.setBlockToAir(pos);
    }

    @Override
    public boolean isVisuallyOpaque(World world, BlockPos pos) {
        return false;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        if (!world.isRemote && (state.getValue(needsDecayCheck)).booleanValue() && (state.getValue(decayable)).booleanValue()) {
            // Search radius 4; the loaded-area check uses 5 so that neighbour lookups at the edge
            // stay inside loaded chunks.
            int i = 4;
            int j = i + 1;
            int k = pos.getX();
            int l = pos.getY();
            int i1 = pos.getZ();
            // A 32-wide grid centred at 16 leaves room for the ±5 indices reached during
            // propagation.
            int j1 = 32;
            int k1 = j1 * j1;
            int l1 = j1 / 2;

            if (this.decayDistances == null) {
                // Allocated once and reused on later ticks; each scan overwrites the cells it
                // uses.
                this.decayDistances = new int[j1 * j1 * j1];
            }

            // Mark leaves by their distance to a log; leaves more than four steps away decay.
            if (world.isAreaLoaded(new BlockPos(k - j, l - j, i1 - j), new BlockPos(k + j, l + j, i1 + j))) {
                MutableVec3i mutablePos = new MutableVec3i();
                int j2;
                int k2;
                int l2;

                // First pass: classifies every cell in the 9x9x9 cube around the leaf.
                for (j2 = -i; j2 <= i; ++j2) {
                    for (k2 = -i; k2 <= i; ++k2) {
                        for (l2 = -i; l2 <= i; ++l2) {
                            Block block = world.getBlockState(mutablePos.setPos(k + j2, l + k2, i1 + l2)).getBlock();

                            if (block != Blocks.LOG && block != Blocks.LOG2) {
                                if (block.getMaterial() == Material.leaves) {
                                    this.decayDistances[(j2 + l1) * k1 + (k2 + l1) * j1 + l2 + l1] = -2;
                                } else {
                                    this.decayDistances[(j2 + l1) * k1 + (k2 + l1) * j1 + l2 + l1] = -1;
                                }
                            } else {
                                this.decayDistances[(j2 + l1) * k1 + (k2 + l1) * j1 + l2 + l1] = 0;
                            }
                        }
                    }
                }

                // Four propagation passes. Pass n gives distance n to each unreached leaf next to
                // a cell at n-1 across the six faces, so leaves five or more steps away stay -2.
                for (j2 = 1; j2 <= 4; ++j2) {
                    for (k2 = -i; k2 <= i; ++k2) {
                        for (l2 = -i; l2 <= i; ++l2) {
                            for (int i3 = -i; i3 <= i; ++i3) {
                                if (this.decayDistances[(k2 + l1) * k1 + (l2 + l1) * j1 + i3 + l1] == j2 - 1) {
                                    if (this.decayDistances[(k2 + l1 - 1) * k1 + (l2 + l1) * j1 + i3 + l1] == -2) {
                                        this.decayDistances[(k2 + l1 - 1) * k1 + (l2 + l1) * j1 + i3 + l1] = j2;
                                    }

                                    if (this.decayDistances[(k2 + l1 + 1) * k1 + (l2 + l1) * j1 + i3 + l1] == -2) {
                                        this.decayDistances[(k2 + l1 + 1) * k1 + (l2 + l1) * j1 + i3 + l1] = j2;
                                    }

                                    if (this.decayDistances[(k2 + l1) * k1 + (l2 + l1 - 1) * j1 + i3 + l1] == -2) {
                                        this.decayDistances[(k2 + l1) * k1 + (l2 + l1 - 1) * j1 + i3 + l1] = j2;
                                    }

                                    if (this.decayDistances[(k2 + l1) * k1 + (l2 + l1 + 1) * j1 + i3 + l1] == -2) {
                                        this.decayDistances[(k2 + l1) * k1 + (l2 + l1 + 1) * j1 + i3 + l1] = j2;
                                    }

                                    if (this.decayDistances[(k2 + l1) * k1 + (l2 + l1) * j1 + (i3 + l1 - 1)] == -2) {
                                        this.decayDistances[(k2 + l1) * k1 + (l2 + l1) * j1 + (i3 + l1 - 1)] = j2;
                                    }

                                    if (this.decayDistances[(k2 + l1) * k1 + (l2 + l1) * j1 + i3 + l1 + 1] == -2) {
                                        this.decayDistances[(k2 + l1) * k1 + (l2 + l1) * j1 + i3 + l1 + 1] = j2;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // The centre cell is the leaf itself; a distance of 1 to 4 means a log is in reach.
            if (this.decayDistances[l1 * k1 + l1 * j1 + l1] >= 0) {
                // Clears the flag so later ticks skip the scan until a nearby leaf or log is
                // broken again.
                world.setBlockState(pos, state.withProperty(needsDecayCheck, Boolean.valueOf(false)), 4);
            } else {
                // Leaves still at -2 or -1 drop and are removed.
                this.dropAndRemove(world, pos);
            }
        }
    }

    public void setGraphicsLevel(boolean fancy) {
        this.fancyGraphics = fancy;
        // In fancy mode opaque becomes true, which makes isOpaqueCube return false.
        this.opaque = fancy;
        this.lightOpacity = fancy ? 0 : 1;
    }

    @Override
    public EnumBlockRenderType getBlockLayer() {
        // Fancy mode renders as mipped cutout and fast mode as solid.
        return this.fancyGraphics ? EnumBlockRenderType.CUTOUT_MIPPED : EnumBlockRenderType.SOLID;
    }

    public abstract PlantType createTreeGenerator(int meta);

    static {
        // Creates the check-decay property after decayable, then sets up the two aliases.
        needsDecayCheck = BooleanStateProperty.create(StringTable5.strings[0x7acf & ~0x7d30]);
        CHECK_DECAY = needsDecayCheck;
        DECAYABLE = decayable;
    }

    @Override
    public boolean isOpaqueCube() {
        // Reports the inverse of the opaque field.
        return !this.opaque;
    }

    @Override
    public void onBlockBroken(World world, BlockPos pos, BlockState2 state) {
        byte b0 = 1;
        // Marks within radius 1, and the loaded-area check uses radius 2.
        int i = b0 + 1;
        int j = pos.getX();
        int k = pos.getY();
        int l = pos.getZ();

        if (world.isAreaLoaded(new BlockPos(j - i, k - i, l - i), new BlockPos(j + i, k + i, l + i))) {
            for (int i1 = -b0; i1 <= b0; ++i1) {
                for (int j1 = -b0; j1 <= b0; ++j1) {
                    for (int k1 = -b0; k1 <= b0; ++k1) {
                        BlockPos blockpos1 = pos.addCoords(i1, j1, k1);
                        BlockState2 iblockstate1 = world.getBlockState(blockpos1);

                        // Only leaves not already flagged are written, which avoids repeated state
                        // updates.
                        if (iblockstate1.getBlock().getMaterial() == Material.leaves && !(iblockstate1.getValue(needsDecayCheck)).booleanValue()) {
                            world.setBlockState(blockpos1, iblockstate1.withProperty(needsDecayCheck, Boolean.valueOf(true)), 4);
                        }
                    }
                }
            }
        }
    }
}
