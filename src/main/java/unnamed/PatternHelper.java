/*
 * Result of a successful pattern search: the start position, the two orientation directions and
 * the cache used during matching. getBlockInfo converts pattern coordinates to a world position
 * with the same getOffsetPos mapping the search used. As a result, x, y and z index the pattern as
 * the predicates did, and positions already checked come back from the cache without another world
 * read.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.cache.LoadingCache;

public class PatternHelper
{
    private final BlockPos pos;
    private final Direction frontDirection;
    private final Direction upDirection;

    /** Cache of block info used when checking blocks */
    private final LoadingCache<BlockPos, CachedBlockInfo> cache;

    /** Width of the pattern */
    private final int width;

    /** Height of the pattern */
    private final int height;

    public PatternHelper(BlockPos posIn, Direction directionIn, Direction topIn, LoadingCache<BlockPos, CachedBlockInfo> lcache, int widthIn, int heightIn)
    {
        this.pos = posIn;
        this.frontDirection = directionIn;
        this.upDirection = topIn;
        this.cache = lcache;
        this.width = widthIn;
        this.height = heightIn;
    }

    public BlockPos getPos()
    {
        return this.pos;
    }

    public Direction getFrontDirection()
    {
        return this.frontDirection;
    }

    public Direction getUpDirection()
    {
        return this.upDirection;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public CachedBlockInfo getBlockInfo(int x, int y, int z)
    {
        // Coordinates outside the pattern's width and height are not checked; they simply map to
        // world positions farther out.
        return this.cache.getUnchecked(BlockPatternBuilder.getOffsetPos(this.pos, this.getFrontDirection(), this.getUpDirection(), x, y, z));
    }

    @Override
    public String toString()
    {
        return Objects.toStringHelper(this).add(StringTableQ.strings[0x1027 & 0x2625], this.upDirection).add(GhastNbtKeys.strings[0x413b & ~0x6c9c], this.frontDirection).add(GhastNbtKeys.strings[0x3534 & 0x164], this.pos).toString();
    }
}
