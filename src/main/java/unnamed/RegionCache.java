/*
 * Caches per-chunk biome data as CachedRegion objects keyed by packed chunk coordinates. A region
 * is created on first request from the BiomeSource given to the constructor. getRegion stamps each
 * region's lastAccess. Only cleanup evicts: it runs at most every 7.5 seconds and drops regions
 * idle for over 30 seconds from both the map and the list, which must stay in step.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class RegionCache {
    private long lastCleanup;
    final BiomeSource generator;
    private final LongHashMap regionMap = new LongHashMap();
    private final List<CachedRegion> regionList = Lists.newArrayList();

    public RegionCache(BiomeSource generator) {
        this.generator = generator;
    }

    public Biome[] getBlocks(int x, int z) {
        return this.getRegion(x, z).blocks;
    }

    public CachedRegion getRegion(int x, int z) {
        // The arithmetic shift floors toward negative infinity, so block x = -1 lands in chunk -1
        // and x = 16 in chunk 1.
        int chunkX = x >> 4;
        int chunkZ = z >> 4;
        // both chunk coordinates packed into one long key
        long key = chunkX & 0xFFFFFFFFL | (chunkZ & 0xFFFFFFFFL) << 32;
        CachedRegion region = (CachedRegion) this.regionMap.get(key);
        if (region == null) {
            region = new CachedRegion(this, chunkX, chunkZ);
            this.regionMap.put(key, region);
            this.regionList.add(region);
        }
        region.lastAccess = GameServer.currentTimeMillis();
        return region;
    }

    public void cleanup() {
        long now = GameServer.currentTimeMillis();
        long elapsed = now - this.lastCleanup;
        // A negative elapsed time, from the clock moving backwards, also triggers a pass rather
        // than stalling cleanup until the clock catches up.
        if (elapsed > 7500L || elapsed < 0L) {
            this.lastCleanup = now;

            for (int i = 0; i < this.regionList.size(); ++i) {
                CachedRegion region = this.regionList.get(i);
                elapsed = now - region.lastAccess;
                if (elapsed > 30000L || elapsed < 0L) {
                    // Decrementing i after removal revisits the index that now holds the next
                    // region, so no region is skipped.
                    this.regionList.remove(i--);
                    // The key must be built exactly as in getRegion. Masking each int to 32 bits
                    // keeps a negative chunkX from sign-extending into the z half; for example,
                    // chunkX -1 and chunkZ 2 give 0x00000002FFFFFFFF.
                    long key = region.chunkX & 0xFFFFFFFFL | (region.chunkZ & 0xFFFFFFFFL) << 32;
                    this.regionMap.remove(key);
                }
            }

        }
    }

    public Biome getBlockOrDefault(int x, int z, Biome defaultBiome) {
        Biome biome = this.getRegion(x, z).getBlock(x, z);
        // A null biome from the region falls back to the caller's default.
        return biome == null ? defaultBiome : biome;
    }
}
