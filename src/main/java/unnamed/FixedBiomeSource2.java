/*
 * Lays out every valid state of every registered block on a sparse grid. Each chunk gets a floor
 * of Blocks.blockSq at y 60, and at y 70 each column gets the state chosen by getSampleBlock;
 * biome bytes come from the world's biome source. The static block computes the grid size once
 * from the full state list, and getSampleBlock maps world coordinates to an index in that list.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class FixedBiomeSource2 implements ChunkSource {
    /**
     * Filled once when the class initializes, in registry order, so each state's grid position
     * depends on that order.
     */
    private static final List<BlockState2> sampleBlocks = Lists.newArrayList();
    private static final int gridWidth;
    private static final int gridHeight;
    private final World world;

    static {
        for (Block block : Block.registry)
            sampleBlocks.addAll(block.getBlockStateContainer().getValidStates());

        // Example: 10 states give gridWidth ceil(sqrt(10)) = 4 and gridHeight ceil(10 / 4) = 3.
        gridWidth = MathHelper.ceil(MathHelper.sqrt(sampleBlocks.size()));
        gridHeight = MathHelper.ceil((float) sampleBlocks.size() / (float) gridWidth);
    }

    @Override
    public void onChunkChanged(ChunkColumn chunk, int x, int z) {
    }

    @Override
    public void onNeighborChunk(ChunkSource setblock, int n, int n2) {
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
    public String getSaveName() {
        return StringTable.strings[0x42bc & 0x99e];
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
    public boolean isClosed() {
        return true;
    }

    @Override
    public void saveAllChunks() {
    }

    @Override
    public ChunkColumn getChunkAtPosition(BlockPos setblock) {
        return this.getChunkAt(setblock.getX() >> 4, setblock.getZ() >> 4);
    }

    public FixedBiomeSource2(World world) {
        this.world = world;
    }

    @Override
    public ChunkColumn getChunkAt(int n, int n2) {
        BlockStateStorage chunkprimer = new BlockStateStorage();
        for (int j = 0; j < 16; j++) {
            for (int k = 0; k < 16; k++) {
                // World block coordinates of this column, used to look up its sample state.
                int n3 = n * 16 + j;
                int n4 = n2 * 16 + k;
                chunkprimer.setState(j, 60, k, Blocks.blockSq.getDefaultState());
                BlockState2 blockStateX = FixedBiomeSource2.getSampleBlock(n3, n4);
                // Columns with no sample keep only the floor at y 60.
                if (blockStateX != null)
                    chunkprimer.setState(j, 70, k, blockStateX);
            }
        }
        ChunkColumn chunk = new ChunkColumn(this.world, chunkprimer, n, n2);
        chunk.rebuildHeightMap();
        Biome[] biomes = this.world.getBiomeSource().getBiomes((Biome[]) null, n * 16, n2 * 16, 16, 16);
        byte[] biomeArray = chunk.getBiomeArray();
        // Each biome id is narrowed to a byte, keeping its low 8 bits.
        for (int i1 = 0; i1 < biomeArray.length; ++i1)
            biomeArray[i1] = (byte) biomes[i1].biomeId;

        chunk.rebuildHeightMap();
        return chunk;
    }

    @Override
    public boolean shouldTickEntity(boolean validateSource, TextWriter promote) {
        return true;
    }

    @Override
    public int getDifficulty() {
        return 0;
    }

    @Override
    public boolean isHardcore() {
        return false;
    }

    // Block states sit on a grid at odd, positive coordinates.
    public static BlockState2 getSampleBlock(int n, int n2) {
        BlockState2 blockState = null;
        if (n > 0 && n2 > 0 && n % 2 != 0 && n2 % 2 != 0) {
            // Halving maps world coordinate 2k + 1 to grid cell k: x 1 becomes 0 and x 3 becomes
            // 1.
            n /= 2;
            n2 /= 2;
            // These bounds are inclusive and the computed index can still pass the list size, so
            // the size check below has the final say. Example with gridWidth 4: x 3 and z 5 give n
            // 1, n2 2 and index 1 * 4 + 2 = 6.
            if (n <= FixedBiomeSource2.gridWidth && n2 <= FixedBiomeSource2.gridHeight) {
                int index = MathHelper.abs(n * FixedBiomeSource2.gridWidth + n2);
                if (index < FixedBiomeSource2.sampleBlocks.size())
                    blockState = FixedBiomeSource2.sampleBlocks.get(index);
            }
        }
        return blockState;
    }
}
