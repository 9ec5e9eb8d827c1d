/*
 * Cache loader that builds a CachedBlockInfo for each requested position, carrying the world and
 * the needsData flag given at construction. createCache hands it to a Guava LoadingCache, which
 * calls load on a miss.
 */
package unnamed;

import com.google.common.cache.CacheLoader;

class BlockPatternLoader extends CacheLoader<BlockPos, CachedBlockInfo>
{
    private final World world;
    private final boolean needsData;

    public BlockPatternLoader(World worldIn, boolean needsDataIn)
    {
        this.world = worldIn;
        this.needsData = needsDataIn;
    }

    @Override
    public CachedBlockInfo load(BlockPos key)
    {
        return this.createInfo(key);
    }

    public CachedBlockInfo createInfo(BlockPos pos)
    {
        return new CachedBlockInfo(this.world, pos, this.needsData);
    }
}
