/*
 * Generates terrain from 3D octave noise. getChunkAt seeds the random from the chunk coordinates
 * and fetches biomes. generateTerrainNoise then computes densities on a 3 x 33 x 3 lattice, and
 * generateTerrain interpolates them into 8 x 4 x 8 block cells, placing Blocks.blockTw where
 * density is positive. buildSurface then rewrites the top of each Blocks.blockQK run. A radial
 * term lowers density by up to 100 with distance from the origin. Noise buffers, cellNoiseBuf and
 * biomeBlocks are instance fields handed back in on every call, so each call replaces the previous
 * call's data.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class FlatChunkGenerator implements ChunkSource {
    private final Random random;
    private final World world;
    public OctaveNoise lowNoise;
    public OctaveNoise highNoise;
    private final OctaveNoise minNoise;
    private final OctaveNoise maxNoise;
    private final OctaveNoise selectorNoise;


    private Biome[] biomeBlocks;

    /**
     * Scratch arrays passed to each generateNoise call and replaced by the array it returns.
     */
    double[] lowNoiseBuf;
    double[] highNoiseBuf;
    double[] minNoiseBuf;
    double[] maxNoiseBuf;
    double[] blendBuf;

    /**
     * Density lattice laid out x first, then z, then y, matching the index formula in
     * generateTerrain.
     */
    private double[] cellNoiseBuf;

    public FlatChunkGenerator(World world, long seed) {
        this.world = world;
        this.random = new Random(seed);
        // All five noises take their setup from one random in this order, so reordering these
        // lines changes every noise for a given seed.
        this.minNoise = new OctaveNoise(random, 16);
        this.maxNoise = new OctaveNoise(random, 16);
        this.selectorNoise = new OctaveNoise(random, 8);
        this.lowNoise = new OctaveNoise(random, 10);
        this.highNoise = new OctaveNoise(random, 16);
    }

    @Override
    public void onNeighborChunk(ChunkSource setblock, int n, int fullY) {
        // The flag is raised only for the span of decoration and lowered right after. Decoration
        // draws from world.rand, not from this generator's random.
        FallingBlock.fallInstantly = true;
        BlockPos setblock1 = new BlockPos(n * 16, 0, fullY * 16);
        // The biome is sampled at the chunk origin plus 16 on x and z.
        this.world.getBiomeAt(setblock1.addCoords(16, 0, 16)).decorate(this.world, this.world.rand, setblock1);
        FallingBlock.fallInstantly = false;
    }

    @Override
    public boolean shouldTickEntity(boolean validateSource, TextWriter promote) {
        return true;
    }

    @Override
    public boolean isClosed() {
        return true;
    }

    @Override
    public void saveAllChunks() {
    }

    @Override
    public boolean isChunkLoaded(int x, int z) {
        return true;
    }

    @Override
    public boolean copyChunk(ChunkSource setblock, ChunkColumn chunk, int n, int par4) {
        return false;
    }

    @Override
    public ChunkColumn getChunkAt(int chunkX, int chunkZ) {
        // The seed depends only on the chunk coordinates; no world seed is mixed in.
        random.setSeed((long) chunkX * 341873128712L + (long) chunkZ * 132897987541L);

        BlockStateStorage blockStateStorage = new BlockStateStorage();
        // The previous biome array is passed back in and replaced by the returned one.
        biomeBlocks = world.getBiomeSource().getBiomes(biomeBlocks, chunkX * 16, chunkZ * 16, 16, 16);
        generateTerrain(chunkX, chunkZ, blockStateStorage);
        // The surface pass must follow terrain, since it reads the blocks generateTerrain wrote.
        buildSurface(blockStateStorage);

        ChunkColumn chunk = new ChunkColumn(world, blockStateStorage, chunkX, chunkZ);

        byte[] biomeRows = chunk.getBiomeArray();
        for (int i = 0; i < biomeRows.length; ++i) {
            biomeRows[i] = (byte) biomeBlocks[i].biomeId;
        }

        chunk.rebuildHeightMap();
        return chunk;
    }

    public void generateTerrain(int chunkX, int chunkZ, BlockStateStorage blockStateStorage) {
        // Two noise cells of 8 blocks per horizontal axis cover 16 blocks, and 32 vertical cells
        // of 4 blocks cover 128. Each axis needs one more lattice point than it has cells, hence
        // 3, 33 and 3.
        int noiseStep = 2;
        int noiseX = noiseStep + 1;
        int noiseY = 33;
        int noiseZ = noiseStep + 1;

        // The lattice origin is the chunk coordinate times 2, so neighbouring chunks share their
        // edge lattice points and meet without seams.
        cellNoiseBuf = generateTerrainNoise(cellNoiseBuf, chunkX * noiseStep, 0, chunkZ * noiseStep, noiseX, noiseY, noiseZ);

        for (int cellX = 0; cellX < noiseStep; ++cellX) {
            for (int cellZ = 0; cellZ < noiseStep; ++cellZ) {
                for (int cellY = 0; cellY < 32; ++cellY) {
                    double scaleY = 0.25D;

                    double noise_000 = cellNoiseBuf[((cellX + 0) * noiseZ + cellZ + 0) * noiseY + cellY + 0];
                    double noise_001 = cellNoiseBuf[((cellX + 0) * noiseZ + cellZ + 1) * noiseY + cellY + 0];
                    double noise_100 = cellNoiseBuf[((cellX + 1) * noiseZ + cellZ + 0) * noiseY + cellY + 0];
                    double noise_101 = cellNoiseBuf[((cellX + 1) * noiseZ + cellZ + 1) * noiseY + cellY + 0];

                    // The per-block step along y is a quarter of the gap to the next lattice
                    // point, matching 4 blocks per cell.
                    double deltaY_000 = (cellNoiseBuf[((cellX + 0) * noiseZ + cellZ + 0) * noiseY + cellY + 1] - noise_000) * scaleY;
                    double deltaY_001 = (cellNoiseBuf[((cellX + 0) * noiseZ + cellZ + 1) * noiseY + cellY + 1] - noise_001) * scaleY;
                    double deltaY_100 = (cellNoiseBuf[((cellX + 1) * noiseZ + cellZ + 0) * noiseY + cellY + 1] - noise_100) * scaleY;
                    double deltaY_101 = (cellNoiseBuf[((cellX + 1) * noiseZ + cellZ + 1) * noiseY + cellY + 1] - noise_101) * scaleY;

                    for (int localY = 0; localY < 4; ++localY) {
                        double scaleX = 0.125D;
                        double xy_00 = noise_000;
                        double xy_01 = noise_001;
                        // Steps along x are an eighth of the gap, matching 8 blocks per cell; z
                        // below uses the same eighth.
                        double deltaX_0 = (noise_100 - noise_000) * scaleX;
                        double deltaX_1 = (noise_101 - noise_001) * scaleX;

                        for (int localX = 0; localX < 8; ++localX) {
                            double scaleZ = 0.125D;
                            double z = xy_00;
                            double deltaZ = (xy_01 - xy_00) * scaleZ;

                            for (int localZ = 0; localZ < 8; ++localZ) {
                                BlockState2 blockState = null;

                                // Density above zero gives Blocks.blockTw; zero or below stores
                                // null.
                                if (z > 0.0D) {
                                    blockState = Blocks.blockTw.getDefaultState();
                                }

                                // Example: cellX 1 with localX 3 writes x 11, and cellY 5 with
                                // localY 2 writes y 22.
                                blockStateStorage.setState(localX + cellX * 8, localY + cellY * 4, localZ + cellZ * 8, blockState);
                                z += deltaZ;
                            }

                            xy_00 += deltaX_0;
                            xy_01 += deltaX_1;
                        }

                        // Advancing the four corner values by their y steps moves the interpolated
                        // x-z plane up one block.
                        noise_000 += deltaY_000;
                        noise_001 += deltaY_001;
                        noise_100 += deltaY_100;
                        noise_101 += deltaY_101;
                    }
                }
            }
        }
    }

    /**
     * Scans each column from y 127 down. The first stone after a gap gets topBlock, and the next
     * surfaceDepth stones get midBlock. Air material resets the scan.
     */
    public void buildSurface(BlockStateStorage blockStateStorage) {

        for (int posX = 0; posX < 16; ++posX) {
            for (int posZ = 0; posZ < 16; ++posZ) {
                // surfaceLevel -1 means no Blocks.blockQK run is open above the current y.
                int surfaceDepth = 1;
                int surfaceLevel = -1;
                BlockState2 topBlock = Blocks.blockTw.getDefaultState();
                BlockState2 midBlock = Blocks.blockTw.getDefaultState();

                for (int posY = 127; posY >= 0; --posY) {
                    // Example: with air at y 71 and Blocks.blockQK at 70 and 69, y 70 gets
                    // topBlock and sets surfaceLevel to 1, y 69 gets midBlock and lowers it to 0,
                    // and y 68 is left as it was.
                    BlockState2 blockState = blockStateStorage.getState(posX, posY, posZ);
                    // Blocks that are neither air nor Blocks.blockQK leave surfaceLevel unchanged.
                    if (blockState.getBlock().getMaterial() == Material.air) {
                        surfaceLevel = -1;
                    } else if (blockState.getBlock() == Blocks.blockQK) {
                        if (surfaceLevel == -1) {
                            if (surfaceDepth <= 0) {
                                topBlock = Blocks.blockTX.getDefaultState();
                                midBlock = Blocks.blockTw.getDefaultState();
                            }

                            surfaceLevel = surfaceDepth;
                            if (posY >= 0) {
                                blockStateStorage.setState(posX, posY, posZ, topBlock);
                            } else {
                                blockStateStorage.setState(posX, posY, posZ, midBlock);
                            }
                        } else if (surfaceLevel > 0) {
                            --surfaceLevel;
                            blockStateStorage.setState(posX, posY, posZ, midBlock);
                        }
                    }

                }
            }
        }
    }

    @Override
    public int getDifficulty() {
        return 0;
    }

    @Override
    public boolean isHardcore() {
        return false;
    }

    @Override
    public List<SpawnEntry> getEntitiesNear(EntityCategory setblock, BlockPos setblock2) {
        return this.world.getBiomeAt(setblock2).getSpawnList(setblock);
    }

    @Override
    public BlockPos findNearestStructure(World world, String string, BlockPos setblock) {
        return null;
    }

    @Override
    public ChunkColumn getChunkAtPosition(BlockPos setblock) {
        return this.getChunkAt(setblock.getX() >> 4, setblock.getZ() >> 4);
    }

    private double[] generateTerrainNoise(double[] buf, int x, int y, int z, int sizeX, int sizeY, int sizeZ) {
        // A non-null buffer is reused as it is, so it must already hold sizeX * sizeY * sizeZ
        // entries.
        if (buf == null) {
            buf = new double[sizeX * sizeY * sizeZ];
        }

        double factorX = 684.412000 * 1.0D;
        double factorY = 684.412000 * 1.0D;

        lowNoiseBuf = lowNoise.generateNoise(lowNoiseBuf, x, z, sizeX, sizeZ, 1.121D, 1.121D, 0.5D);
        highNoiseBuf = this.highNoise.generateNoise(highNoiseBuf, x, z, sizeX, sizeZ, 200.0D, 200.0D, 0.5D);

        // Doubling gives 1368.824 horizontally while y stays 684.412; the selector scales that
        // follow come to about 17.11 horizontally and 4.28 vertically.
        factorX *= 2.0D;


        blendBuf = selectorNoise.generateNoise(blendBuf, x, y, z, sizeX, sizeY, sizeZ, factorX / 80.0D, factorY / 160.0D, factorX / 80.0D);
        minNoiseBuf = minNoise.generateNoise(minNoiseBuf, x, y, z, sizeX, sizeY, sizeZ, factorX, factorY, factorX);
        maxNoiseBuf = maxNoise.generateNoise(maxNoiseBuf, x, y, z, sizeX, sizeY, sizeZ, factorX, factorY, factorX);
        int index = 0;

        // The loops run x, z, then y, giving the layout generateTerrain reads; index rises by one
        // per y step.
        for (int cellX = 0; cellX < sizeX; ++cellX) {
            for (int cellZ = 0; cellZ < sizeZ; ++cellZ) {
                float posX = (cellX + x) / 1.0F;
                float posZ = (cellZ + z) / 1.0F;
                // Height falls off with distance from the origin.
                float rad = 100.0F - MathHelper.sqrt(posX * posX + posZ * posZ) * 8.0F;
                // Distances are in lattice units of 8 blocks. Example: lattice point (10, 0) gives
                // 100 - 80 = 20, (0, 0) gives 100 cut to 80, and any point at distance 25 or more
                // stays at -100.
                if (rad > 80.0F) rad = 80.0F;
                if (rad < -100.0F) rad = -100.0F;

                for (int cellY = 0; cellY < sizeY; ++cellY) {

                    double selD = minNoiseBuf[index] / 512.0D;
                    double maxD = maxNoiseBuf[index] / 512.0D;
                    // The blend maps selector values -10 to 10 onto 0 to 1; outside that range one
                    // noise is used alone, inside it the two are mixed linearly.
                    double val = (blendBuf[index] / 10.0D + 1.0D) / 2.0D;
                    double count;
                    if (val < 0.0D) {
                        count = selD;
                    } else if (val > 1.0D) {
                        count = maxD;
                    } else {
                        count = selD + (maxD - selD) * val;
                    }

                    count -= 8.0D;
                    count += rad;
                    int floorSize = 2;
                    // sizeY / 2 - 2 is 14 for 33 points, so points 15 to 32 are pulled toward
                    // -3000 with weights rising from 1/64 to 18/64.
                    if (cellY > sizeY / 2 - floorSize) {
                        double weight = MathHelper.clamp(((float) (cellY - (sizeY / 2 - floorSize))) / 64.0F, 0.0D, 1.0F);
                        count = count * (1.0D - weight) + -3000.0D * weight;
                    }


                    floorSize = 8;
                    // The lowest 8 points are pulled toward -30: the weight is 1/7 at point 7, 1
                    // at point 1 and 8/7 at point 0, which carries the value past -30.
                    if (cellY < floorSize) {
                        double weight = (float) (floorSize - cellY) / ((float) floorSize - 1.0F);
                        count = count * (1.0D - weight) + -30.0D * weight;
                    }

                    buf[index] = count;
                    ++index;
                }
            }
        }

        return buf;
    }

    @Override
    public void onChunkChanged(ChunkColumn chunk, int x, int z) {

    }

    @Override
    public String getSaveName() {
        return StringTable.strings[~0x7d41 & 0x233e];
    }
}
