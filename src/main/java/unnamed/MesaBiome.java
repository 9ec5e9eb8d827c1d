/*
 * Dry biome that lays out each column by hand. A 64-entry table of colored clay bands is built
 * from the world seed, optional clay pillars rise from noise, and a top-down scan turns stone runs
 * into bands, filler or top blocks. The band table and the noise generators are cached and rebuilt
 * when the world seed changes; buildSurfaceBlocks builds them before getBand reads them. Two
 * construction flags select pillars and a high-altitude forest surface, and createMutation carries
 * the forest flag into a new instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public class MesaBiome extends Biome {
    /**
     * Created in generateBands from the band seed; getBand shifts band indices by its value.
     */
    private NoiseGenerator bandOffsetNoise;
    private NoiseGenerator bandNoise;
    /**
     * 64 layer states indexed by height modulo 64; null until the first buildSurfaceBlocks call.
     */
    private BlockState2[] bands;
    private NoiseGenerator pillarNoise;
    /**
     * Seed compared with the world's seed on each surface call to decide whether the cached bands
     * and noises must be rebuilt.
     */
    private long worldSeed;
    private final boolean hasPillars;
    private final boolean hasForest;

    @Override
    public int getGrassColorAt(BlockPos pos) {
        return 0x90814d;
    }

    @Override
    public TreeGenerator pickSpawnTable(Random random) {
        return this.monsterSpawnTable;
    }

    @Override
    public void decorate(World world, Random random, BlockPos pos) {
        super.decorate(world, random, pos);
    }

    // Builds the 64 clay layers from the seed: plain clay with colored stripes laid over it.
    private void generateBands(long seed) {
        this.bands = new BlockState2[64];
        Arrays.fill(this.bands, Blocks.blockSc.getDefaultState());
        // One Random drives the offset noise and every stripe, so the same seed rebuilds the same
        // table.
        Random random = new Random(seed);
        this.bandOffsetNoise = new NoiseGenerator(random, 1);
        for (int band = 0; band < 64; band++) {
            // Together with the loop increment, each orange stripe lies 2 to 6 entries past the
            // previous index; for example, rolls of 0 then 4 put stripes at 1 and 7.
            band += random.nextInt(5) + 1;
            if (band < 64) {
                this.bands[band] = Blocks.blockQL.getDefaultState().withProperty(VariantBlock.variant, DyeColor.ORANGE);
            }
        }
        // Next come 2 to 5 yellow runs of 1 to 3 entries at random starts, cut off at the table
        // end. The brown and red passes below work the same way, with brown runs 2 to 4 long, and
        // later passes overwrite earlier ones.
        int countA = random.nextInt(4) + 2;
        for (int run = 0; run < countA; run++) {
            int lengthA = random.nextInt(3) + 1;
            int startA = random.nextInt(64);
            for (int j = 0; startA + j < 64 && j < lengthA; j++) {
                this.bands[startA + j] = Blocks.blockQL.getDefaultState().withProperty(VariantBlock.variant, DyeColor.YELLOW);
            }
        }
        int countB = random.nextInt(4) + 2;
        for (int run = 0; run < countB; run++) {
            int lengthB = random.nextInt(3) + 2;
            int startB = random.nextInt(64);
            for (int j = 0; startB + j < 64 && j < lengthB; j++) {
                this.bands[startB + j] = Blocks.blockQL.getDefaultState().withProperty(VariantBlock.variant, DyeColor.BROWN);
            }
        }
        int countC = random.nextInt(4) + 2;
        for (int run = 0; run < countC; run++) {
            int lengthC = random.nextInt(3) + 1;
            int startC = random.nextInt(64);
            for (int j = 0; startC + j < 64 && j < lengthC; j++) {
                this.bands[startC + j] = Blocks.blockQL.getDefaultState().withProperty(VariantBlock.variant, DyeColor.RED);
            }
        }
        // Next come 3 to 5 single white entries, each 4 to 19 past the previous one; for example,
        // rolls 0 and 5 give entries 4 and 13. Each may get a silver entry at the index before and
        // after, each with one chance in two.
        int layerCount = random.nextInt(3) + 3;
        int lengthY = 0;
        for (int layer = 0; layer < layerCount; layer++) {
            final int layerLength = 1;
            lengthY += random.nextInt(16) + 4;
            for (int k = 0; lengthY + k < 64 && k < layerLength; k++) {
                this.bands[lengthY + k] = Blocks.blockQL.getDefaultState().withProperty(VariantBlock.variant, DyeColor.WHITE);
                if (lengthY + k > 1 && random.nextBoolean()) {
                    this.bands[lengthY + k - 1] = Blocks.blockQL.getDefaultState().withProperty(VariantBlock.variant, DyeColor.SILVER);
                }
                if (lengthY + k < 63 && random.nextBoolean()) {
                    this.bands[lengthY + k + 1] = Blocks.blockQL.getDefaultState().withProperty(VariantBlock.variant, DyeColor.SILVER);
                }
            }
        }
    }

    @Override
    protected Biome createMutation(int id) {
        // A mutation of the biome whose id matches desertBiome gets pillars and keeps the height
        // its constructor sets; any other mutation takes this biome's defaultHeight. Both keep the
        // forest flag and color and append a suffix from a string table.
        boolean isDesert = this.biomeId == desertBiome.biomeId;
        MesaBiome mesa = new MesaBiome(id, isDesert, this.hasForest);
        if (!isDesert) {
            mesa.setHeight(this.defaultHeight);
            mesa.setBiomeName(this.biomeName + BiomeSuffixStrings.strings[0xc6d & 0x30e5]);
        } else {
            mesa.setBiomeName(this.biomeName + BiomeSuffixStrings.strings[~0x3c51 & 0x22e]);
        }
        mesa.setColorAndFlag(this.colorValue, true);
        return mesa;
    }

    @Override
    public void buildSurfaceBlocks(World world, Random random, BlockStateStorage storage, int x, int z, double noise) {
        // Bands are rebuilt on first use or after a seed change, using world.getSeed() as the band
        // seed.
        if (this.bands == null || this.worldSeed != world.getSeed()) {
            this.generateBands(world.getSeed());
        }
        if (this.pillarNoise == null || this.bandNoise == null || this.worldSeed != world.getSeed()) {
            Random noiseRandom = new Random(this.worldSeed);
            this.pillarNoise = new NoiseGenerator(noiseRandom, 4);
            this.bandNoise = new NoiseGenerator(noiseRandom, 1);
        }
        this.worldSeed = world.getSeed();
        // Top of the clay pillar in this column, 0 when there is none.
        double pillarHeight = 0.0D;
        if (this.hasPillars) {
            // Noise coordinates mix the chunk base of one axis with the in-chunk offset of the
            // other; for example, x 37 and z 20 give noiseX 32 + 4 = 36 and noiseZ 16 + 5 = 21.
            int noiseX = (x & -16) + (z & 15);
            int noiseZ = (z & -16) + (x & 15);
            // Strength is the smaller of the surface noise magnitude and the pillar noise, so a
            // column gets a pillar only where both are positive.
            double pillarStrength = Math.min(Math.abs(noise), this.pillarNoise.getValue((double) noiseX * 0.25D, (double) noiseZ * 0.25D));
            if (pillarStrength > 0.0D) {
                double scale = 0.001953125D;
                double heightNoise = Math.abs(this.bandNoise.getValue((double) noiseX * scale, (double) noiseZ * scale));
                // Height above 64 grows with the square of the strength, capped at 14 plus up to
                // 50 from the band noise. For example, strength 4 gives 40, which is cut to 39
                // when heightNoise is 0.5 (ceil 25 + 14), and the final height is then 103.
                pillarHeight = pillarStrength * pillarStrength * 2.5D;
                double maxPillarHeight = Math.ceil(heightNoise * 50.0D) + 14.0D;
                if (pillarHeight > maxPillarHeight) {
                    pillarHeight = maxPillarHeight;
                }
                pillarHeight += 64.0D;
            }
        }
        int localX = x & 15;
        int localZ = z & 15;
        int seaLevel = world.getSeaLevel();
        BlockState2 state = Blocks.blockQL.getDefaultState();
        BlockState2 topBlock = this.topBlock;
        // Run depth comes from the surface noise; for example, noise 3 gives 3 / 3 + 3 plus less
        // than 0.25, truncated to 4. Noise at or below -9 gives 0 or less, which selects the bare
        // blockQK top.
        int surfaceDepth = (int) (noise / 3.0D + 3.0D + random.nextDouble() * 0.25D);
        // True where the noise is within 1.5 of a multiple of 6, for example at 0 or 6, and false
        // at 3. It chooses coarse blockTk over blockRK on forest heights and plain blockSc over
        // bands between 64 and 127.
        boolean colored = Math.cos(noise / 3.0D * Math.PI) > 0.0D;
        // -1 means not in a surface run. An air-material block resets it, so each exposed stone
        // top starts a new run.
        int depthLeft = -1;
        // Set when a run's top took the filler, so the rest of that run becomes orange clay
        // instead of bands.
        boolean usedFiller = false;
        for (int y = 255; y >= 0; --y) {
            // Air below the pillar top is filled with blockQK first, so the pillar takes part in
            // the run scan that follows.
            if (storage.getState(localZ, y, localX).getBlock().getMaterial() == Material.air && y < (int) pillarHeight) {
                storage.setState(localZ, y, localX, Blocks.blockQK.getDefaultState());
            }
            // Each y draws a new roll from 0 to 4, so only y 0 to 4 can become blockRq, and y 0
            // always does.
            if (y <= random.nextInt(5)) {
                storage.setState(localZ, y, localX, Blocks.blockRq.getDefaultState());
            } else {
                BlockState2 current = storage.getState(localZ, y, localX);
                if (current.getBlock().getMaterial() == Material.air) {
                    depthLeft = -1;
                } else if (current.getBlock() == Blocks.blockQK) {
                    // The first blockQK below air starts a run. state and topBlock persist between
                    // runs, so a run that matches neither case below reuses the previous choice.
                    if (depthLeft == -1) {
                        usedFiller = false;
                        if (surfaceDepth <= 0) {
                            state = null;
                            topBlock = Blocks.blockQK.getDefaultState();
                        } else if (y >= seaLevel - 4 && y <= seaLevel + 1) {
                            state = Blocks.blockQL.getDefaultState();
                            topBlock = this.topBlock;
                        }
                        if (y < seaLevel && (state == null || state.getBlock().getMaterial() == Material.air)) {
                            state = Blocks.blockTo.getDefaultState();
                        }
                        // Runs above sea level go deeper by their height over it; for example,
                        // depth 4 at y 80 with sea level 63 gives 21.
                        depthLeft = surfaceDepth + Math.max(0, y - seaLevel);
                        // Below sea level minus 1 the top block is placed, with blockQL turned
                        // orange. With the forest flag, above 86 plus twice the depth, the forest
                        // surface is placed. Up to sea level plus 3 plus the depth, the filler is
                        // placed. Higher up, a band is placed.
                        if (y < seaLevel - 1) {
                            storage.setState(localZ, y, localX, topBlock);
                            if (topBlock.getBlock() == Blocks.blockQL) {
                                storage.setState(localZ, y, localX, topBlock.getBlock().getDefaultState().withProperty(VariantBlock.variant, DyeColor.ORANGE));
                            }
                        } else if (this.hasForest && y > 86 + surfaceDepth * 2) {
                            if (colored) {
                                storage.setState(localZ, y, localX, Blocks.blockTk.getDefaultState().withProperty(PaintedBlock.COLOR, PaintColor.COARSE));
                            } else {
                                storage.setState(localZ, y, localX, Blocks.blockRK.getDefaultState());
                            }
                        } else if (y <= seaLevel + 3 + surfaceDepth) {
                            storage.setState(localZ, y, localX, this.fillerBlock);
                            usedFiller = true;
                        } else {
                            BlockState2 bandState;
                            // Heights 64 to 127 take a band from the table, or blockSc in colored
                            // columns; other heights take orange clay.
                            if (y >= 64 && y <= 127) {
                                if (colored) {
                                    bandState = Blocks.blockSc.getDefaultState();
                                } else {
                                    bandState = this.getBand(x, y, z);
                                }
                            } else {
                                bandState = Blocks.blockQL.getDefaultState().withProperty(VariantBlock.variant, DyeColor.ORANGE);
                            }
                            storage.setState(localZ, y, localX, bandState);
                        }
                    } else if (depthLeft > 0) {
                        --depthLeft;
                        if (usedFiller) {
                            storage.setState(localZ, y, localX, Blocks.blockQL.getDefaultState().withProperty(VariantBlock.variant, DyeColor.ORANGE));
                        } else {
                            storage.setState(localZ, y, localX, this.getBand(x, y, z));
                        }
                    }
                }
            }
        }
    }

    // The band index is shifted by noise sampled at x only.
    private BlockState2 getBand(int x, int y, int z) {
        // The offset is the noise times 2, rounded. Adding 64 before the modulo keeps the index in
        // range whenever y + offset is at least -64; for example, y 70 with offset -1 gives 133 %
        // 64 = 5.
        int offset = (int) Math.round(this.bandOffsetNoise.getValue((double) x * 1.0D / 512.0D,
                (double) x * 1.0D / 512.0D) * 2.0D);
        return this.bands[(y + offset + 64) % 64];
    }

    @Override
    public int getGrassColor(BlockPos pos) {
        return 0x9e814d;
    }

    public MesaBiome(int id, boolean hasPillars, boolean hasForest) {
        super(id);
        // Both flags are fixed here. Rain is disabled, the filler is blockQV with a red-sand
        // property and the top is blockQK, and with the forest flag trees per chunk go from -999
        // to 5.
        this.hasPillars = hasPillars;
        this.hasForest = hasForest;
        this.disableRain();
        this.setHeightAndHumidity(2.0F, 0.0F);
        this.waterCreatureSpawns.clear();
        this.fillerBlock = Blocks.blockQV.getDefaultState()
                .withProperty(BlockSnow2.layers, SandType.RED_SAND);
        this.topBlock = Blocks.blockQL.getDefaultState();
        this.decorator.treesPerChunk = -999;
        this.decorator.deadBushPerChunk = 20;
        this.decorator.mushroomsPerChunk = 3;
        this.decorator.reedsPerChunk = 5;
        this.decorator.flowersPerChunk = 0;
        this.waterCreatureSpawns.clear();
        if (hasForest) {
            this.decorator.treesPerChunk = 5;
        }
    }
}
