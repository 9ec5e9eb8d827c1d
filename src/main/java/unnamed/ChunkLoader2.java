package unnamed;

import java.io.IOException;

/**
 * Loads and saves chunk columns for a world. Only loadChunk and saveChunk may throw IOException.
 */
public interface ChunkLoader2 {
    public void saveChunk(World world, ChunkColumn chunk) throws IOException, SaveException;

    public ChunkColumn loadChunk(World world, int x, int z) throws IOException;

    public void flush();

    public void closeAll();

    public void saveEntities(World world, ChunkColumn chunk);

    public default void saveAllChunks() {
        this.closeAll();
    }

    public default void flushPendingSaves() {
        this.flush();
    }

    public default void writeChunk(World world, ChunkColumn chunk) {
        this.saveEntities(world, chunk);
    }
}
