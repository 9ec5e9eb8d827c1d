/*
 * Declares what a chunk provider exposes: chunk lookup by block position or chunk coordinates,
 * load checks, change and neighbor callbacks, saving, structure search, and spawn lists per
 * category near a position.
 */
package unnamed;

import java.util.List;

public interface ChunkSource {
    ChunkColumn getChunkAtPosition(BlockPos pos);

    ChunkColumn getChunkAt(int x, int z);

    void onChunkChanged(ChunkColumn chunkIn, int x, int z);

    boolean copyChunk(ChunkSource chunkProvider, ChunkColumn targetChunk, int dx, int dz);

    void onNeighborChunk(ChunkSource chunkProvider, int index, int offset);

    boolean shouldTickEntity(boolean flag, TextWriter iprogressupdate);

    boolean isChunkLoaded(int x, int z);

    void saveAllChunks();

    boolean isHardcore();

    String getSaveName();

    BlockPos findNearestStructure(World workWorld, String resourceLocation, BlockPos blockPos);

    boolean isClosed();

    int getDifficulty();

    List<SpawnEntry> getEntitiesNear(EntityCategory creatureType, BlockPos pos);
}
