/*
 * Holds one chunk in the older flat layout. ChunkSerializer.readChunk fills the public fields
 * after the coordinates are fixed, and writeChunk reads them.
 */
package unnamed;

public class ChunkData2 {
    public byte[] biomes;
    public ListTag tileTicks;
    public final int chunkZ;
    public ListTag entities;
    public boolean lightPopulated;
    public NibbleArray2 blockLight;
    public ListTag tileEntities;
    public final int chunkX;
    public long inhabitedTime;
    public NibbleArray2 blockMetadata;
    public byte[] blockIds;
    public NibbleArray2 skyLight;

    public ChunkData2(int chunkX, int chunkZ) {
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
    }
}
