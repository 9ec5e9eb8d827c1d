/*
 * Holds one 16x16 chunk's biomes and float noise values, filled from the owning RegionCache's
 * generator on construction. RegionCache stamps lastAccess and evicts stale regions.
 */
package unnamed;

public class CachedRegion {
    public long lastAccess;
    public int chunkX;
    final RegionCache owner;
    public Biome[] blocks;
    public int chunkZ;
    public float[] temperatures;

    public CachedRegion(RegionCache owner, int chunkX, int chunkZ) {
        this.owner = owner;
        this.temperatures = new float[256];
        this.blocks = new Biome[256];
        this.chunkX = chunkX;
        this.chunkZ = chunkZ;
        // Chunk coordinates are shifted left by 4 to give the block coordinates of the chunk's
        // corner.
        owner.generator.getNoiseValues(this.temperatures, chunkX << 4, chunkZ << 4, 16, 16);
        owner.generator.getBiomeBlocks(this.blocks, chunkX << 4, chunkZ << 4, 16, 16, false);
    }

    public Biome getBlock(int x, int z) {
        // Only the low four bits of each coordinate are used, z-major. For example, x = 17 and z =
        // -1 give 1 | 15 << 4 = index 241.
        return this.blocks[x & 15 | (z & 15) << 4];
    }
}
