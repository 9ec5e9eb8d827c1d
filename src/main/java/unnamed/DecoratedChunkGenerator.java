/*
 * Builds a world from a parsed preset: block layers repeat through every chunk, and keys in the
 * preset's structures map switch on structure generators, two lake generators, dungeons and biome
 * decoration. The constructor resolves all of this once into the features list, the lake fields,
 * two flags and the layerBlocks table. getChunkAt fills a storage from layerBlocks and passes it
 * to each feature. onNeighborChunk places features, lakes, dungeons and decoration into the live
 * world, using the shared random reseeded per chunk from the world seed.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;
import java.util.Random;

public class DecoratedChunkGenerator implements ChunkSource {
    private final List<StructureFeature> features;
    private LakeFeature lavaLakeGen;
    private LakeFeature waterLakeGen;
    private final World world;
    private final boolean hasDungeons;
    private final Random random;
    private final WorldPresetSpec settings;
    /**
     * Indexed by y from 0 to 255; null means that level is left unset in new chunks. Every layer
     * must end at or below 256, or the store in the constructor runs past the array.
     */
    private final BlockState2[] layerBlocks;
    private final boolean decorateBiomes;

    public DecoratedChunkGenerator(World world, long seed, boolean generateStructures, String presetSettings) {
        features = Lists.newArrayList();
        layerBlocks = new BlockState2[256];
        this.world = world;
        random = new Random(seed);
        settings = WorldPresetSpec.parse(presetSettings);
        if (generateStructures) {
            Map structures = settings.getStructures();
            // Each structure feature is added only when the structures map holds its key, and it
            // gets that key's nested map as its settings. The list order set here is the order in
            // which features run in getChunkAt and onNeighborChunk.
            if (structures.containsKey(MessageKeys.strings[0xb3f & 0x367])) {
                Map villageSettings = (Map) structures.get(MessageKeys.strings[~0x1c98 & 0x727]);
                // If the nested settings lack this entry, a default from the string table is
                // stored into the same map before the VillageGenerator is built, so the map it
                // receives always carries the entry.
                if (!villageSettings.containsKey(StringTable.strings[0x5a12 & 0x209e]))
                    villageSettings.put(StringTable.strings[0x353 & 0x812], MessageKeys.strings[0x1729 & 0x3ae]);
                features.add(new VillageGenerator(villageSettings));
            }
            if (structures.containsKey(MessageKeys.strings[0x232b & ~0x64d6]))
                features.add(new ScatteredFeatureGenerator((Map) structures.get(MessageKeys.strings[~0x7cd6 & 0x236b])));
            if (structures.containsKey(MessageKeys.strings[~0x5455 & 0x132f]))
                features.add(new MineshaftGenerator((Map) structures.get(MessageKeys.strings[0x47ab & ~0x5481])));
            if (structures.containsKey(MessageKeys.strings[0xf7b & 0x132b]))
                features.add(new StrongholdFeature((Map) structures.get(MessageKeys.strings[0x132b & 0xfab])));
            if (structures.containsKey(MessageKeys.strings[~0x5c53 & 0x133c]))
                features.add(new SpreadFeature((Map) structures.get(MessageKeys.strings[~0x7c53 & 0x333c])));
        }
        // Lake and dungeon options are read even when generateStructures is false; a lake field
        // left null turns that lake off in onNeighborChunk.
        if (settings.getStructures().containsKey(MessageKeys.strings[0x72f & 0x432d]))
            lavaLakeGen = new LakeFeature(Blocks.blockTo);
        if (settings.getStructures().containsKey(MessageKeys.strings[0x32f & 0x2f2e]))
            waterLakeGen = new LakeFeature(Blocks.blockRL);
        hasDungeons = settings.getStructures().containsKey(MessageKeys.strings[0x776f & ~0x7cd0]);
        // i accumulates the height passed to setSeaLevel; j holds the thickness of Blocks.blockTX
        // layers seen since the last layer of any other block.
        int i = 0;
        int j = 0;
        boolean noBlocks = true;
        for (Layer layer : settings.getLayers()) {
            for (int l = layer.getMinY(); l < layer.getMinY() + layer.getThickness(); l++) {
                BlockState2 blockState = layer.getBlockState();
                // Levels of Blocks.blockTX stay null in layerBlocks, so noBlocks stays true only
                // if every layer uses that block.
                if (blockState.getBlock() != Blocks.blockTX) {
                    noBlocks = false;
                    layerBlocks[l] = blockState;
                }
            }

            // Air layers only count toward the height once a solid layer follows them.
            if (layer.getBlockState().getBlock() == Blocks.blockTX)
                j += layer.getThickness();
            else {
                // Example: a layer of 3 of one block, then 2 of Blocks.blockTX, then 1 of another
                // gives i = 3, then j = 2, then i = 3 + 1 + 2 = 6; trailing Blocks.blockTX layers
                // never reach i.
                i += layer.getThickness() + j;
                j = 0;
            }
        }
        world.setSeaLevel(i);
        // Biome decoration needs both its key and at least one layer that is not Blocks.blockTX.
        decorateBiomes = !noBlocks && settings.getStructures().containsKey(MessageKeys.strings[0x3f0 & ~0x7cc6]);
    }

    @Override
    public void onChunkChanged(ChunkColumn chunk, int x, int z) {
        // Runs every feature for these chunk coordinates with null in place of a block storage.
        for (StructureFeature structureFeature : features)
            structureFeature.generate(this, world, x, z, null);
    }

    @Override
    public boolean isHardcore() {
        return false;
    }

    @Override
    public boolean shouldTickEntity(boolean validateSource, TextWriter promote) {
        return true;
    }

    @Override
    public boolean isChunkLoaded(int x, int z) {
        return true;
    }

    @Override
    public ChunkColumn getChunkAt(int chunkX, int chunkZ) {
        BlockStateStorage blockStateStorage = new BlockStateStorage();
        // Each set level in layerBlocks is copied across the whole 16x16 slice at that y; unset
        // levels are skipped.
        for (int y = 0; y < layerBlocks.length; y++) {
            BlockState2 blockState = layerBlocks[y];
            if (blockState != null) {
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++)
                        blockStateStorage.setState(x, y, z, blockState);
                }
            }
        }
        // Features run after the layers are filled and receive the same storage.
        for (StructureFeature feature : features)
            feature.generate(this, world, chunkX, chunkZ, blockStateStorage);

        ChunkColumn chunk = new ChunkColumn(world, blockStateStorage, chunkX, chunkZ);
        // Biome ids are stored as bytes, so only the low 8 bits of each biomeId survive the cast.
        Biome[] biomes = world.getBiomeSource().getBiomes((Biome[]) null, chunkX * 16, chunkZ * 16, 16, 16);
        byte[] biomeArray = chunk.getBiomeArray();
        for (int j1 = 0; j1 < biomeArray.length; j1++)
            biomeArray[j1] = (byte) biomes[j1].biomeId;

        // The height map is rebuilt last, after every block and biome byte is in place.
        chunk.rebuildHeightMap();
        return chunk;
    }

    @Override
    public int getDifficulty() {
        return 0;
    }

    @Override
    public List<SpawnEntry> getEntitiesNear(EntityCategory setblock, BlockPos setblock2) {
        return world.getBiomeAt(setblock2).getSpawnList(setblock);
    }

    @Override
    public BlockPos findNearestStructure(World world, String structureName, BlockPos setblock) {
        // Only one structure name is handled, and the first StrongholdFeature in the list answers
        // it; any other name, or a list with no such feature, yields null.
        if (StringTable.strings[0x12bf & 0x423f].equals(structureName)) {
            for (StructureFeature structureFeature : features) {
                if (structureFeature instanceof StrongholdFeature)
                    return structureFeature.locate(world, setblock);
            }
        }
        return null;
    }

    @Override
    public void onNeighborChunk(ChunkSource setblock, int chunkX, int chunkZ) {
        int i = chunkX * 16;
        int j = chunkZ * 16;
        BlockPos setblock1 = new BlockPos(i, 0, j);

        // The biome is sampled at the chunk origin plus 16 on x and z.
        Biome biome = world.getBiomeAt(new BlockPos(i + 16, 0, j + 16));
        boolean hasVillages = false;
        // Reseeding from the world seed alone makes each chunk's draws repeatable, whatever the
        // shared random was used for before.
        random.setSeed(world.getSeed());
        // x / 2 * 2 + 1 forces an odd multiplier: 7 stays 7, 8 becomes 9 and -7 becomes -5.
        long xSeed = random.nextLong() / 2L * 2L + 1L;
        long zSeed = random.nextLong() / 2L * 2L + 1L;
        // Addition binds tighter than ^, so the seed is (chunkX * xSeed + chunkZ * zSeed) XOR the
        // world seed; the int chunk coordinates are widened to long before the multiply.
        random.setSeed(chunkX * xSeed + chunkZ * zSeed ^ world.getSeed());

        Player chunkPos = new Player(chunkX, chunkZ);
        for (StructureFeature structureFeature : features) {
            // Every feature draws from the same random, so adding or reordering features shifts
            // every later draw. hasVillages becomes true if any VillageGenerator reports
            // generation here.
            boolean generatedInChunk = structureFeature.generateInChunk(world, random, chunkPos);
            if (structureFeature instanceof VillageGenerator)
                hasVillages |= generatedInChunk;
        }

        // Offsets of nextInt(16) + 8 give 8 to 23 from the chunk origin, so placements reach into
        // the neighbours at +x and +z. The chance draw is skipped by short-circuit when the lake
        // is off or a village was built, which also changes the later draws.
        if (lavaLakeGen != null && !hasVillages && random.nextInt(4) == 0)
            lavaLakeGen.place(world, random, setblock1.addCoords(random.nextInt(16) + 8, random.nextInt(256), random.nextInt(16) + 8));
        if (waterLakeGen != null && !hasVillages && random.nextInt(8) == 0) {
            // y comes from nested draws: the inner one gives 8 to 255 and the outer one 0 up to
            // one less, so low heights are more likely; an inner result of 8 limits y to 0 to 7.
            BlockPos setblock2 = setblock1.addCoords(random.nextInt(16) + 8, random.nextInt(random.nextInt(248) + 8), random.nextInt(16) + 8);
            // At or above getWorldHeight a lake is still placed one time in ten; that extra draw
            // happens only when the height test fails.
            if (setblock2.getY() < world.getWorldHeight() || random.nextInt(10) == 0)
                waterLakeGen.place(world, random, setblock2);
        }
        if (hasDungeons) {
            // Eight dungeon attempts per chunk, each at its own position with y from 0 to 255.
            for (int j1 = 0; j1 < 8; j1++)
                new DungeonFeature().place(world, random, setblock1.addCoords(random.nextInt(16) + 8, random.nextInt(256), random.nextInt(16) + 8));

        }
        // Decoration runs last and starts from whatever state the random is in after the steps
        // above.
        if (decorateBiomes)
            biome.decorate(world, random, setblock1);
    }

    @Override
    public boolean isClosed() {
        return true;
    }

    @Override
    public void saveAllChunks() {
    }

    @Override
    public boolean copyChunk(ChunkSource setblock, ChunkColumn chunk, int n, int par4) {
        return false;
    }

    @Override
    public ChunkColumn getChunkAtPosition(BlockPos setblock) {
        // >> 4 rounds toward negative infinity, so block x = -1 maps to chunk -1 and x = 15 to
        // chunk 0.
        return getChunkAt(setblock.getX() >> 4, setblock.getZ() >> 4);
    }

    @Override
    public String getSaveName() {
        return MessageKeys.strings[0x4333 & 0xbb5];
    }
}
