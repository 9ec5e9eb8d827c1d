/*
 * Matches a three-dimensional grid of block predicates against the world. find scans a cube of
 * start positions and, at each one, tries every pair of perpendicular forward and up directions.
 * matchesAt handles each attempt: it maps pattern coordinates to world positions through
 * getOffsetPos and tests each predicate against a lazily loaded CachedBlockInfo. One LoadingCache
 * serves all attempts of a single find, so repeated checks of a world position reuse the cached
 * info, and that same cache is handed to the returned PatternHelper.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;

public class BlockPatternBuilder
{
    /**
     * Indexed [depth][height][width], as predicates[k][j][i] in matchesAt. The sizes are read from
     * index 0 only, so every layer and row is taken to be as long as the first.
     */
    private final Predicate<CachedBlockInfo>[][][] predicates;

    /** The width of the pattern (innermost array length) */
    private final int width;

    /** The height of the pattern (middle array length) */
    private final int height;

    /** The depth of the pattern (outer array length) */
    private final int depth;

    public BlockPatternBuilder(Predicate<CachedBlockInfo>[][][] predicatesIn)
    {
        this.predicates = predicatesIn;
        this.depth = predicatesIn.length;

        // An empty outer array or an empty first layer yields zero sizes instead of an
        // ArrayIndexOutOfBoundsException.
        if (this.depth > 0)
        {
            this.height = predicatesIn[0].length;

            if (this.height > 0)
            {
                this.width = predicatesIn[0][0].length;
            }
            else
            {
                this.width = 0;
            }
        }
        else
        {
            this.height = 0;
            this.width = 0;
        }
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public PatternHelper find(World worldIn, BlockPos pos)
    {
        LoadingCache<BlockPos, CachedBlockInfo> loadingcache = createCache(worldIn, false);
        // Side of the cube of candidate starts is the largest dimension. For example, width 3,
        // height 4 and depth 2 give 4, so starts run from pos to pos offset by 3 on each axis.
        int i = Math.max(Math.max(this.width, this.height), this.depth);

        for (BlockPos blockpos : BlockPos.getAllInBox(pos, pos.addCoords(i - 1, i - 1, i - 1)))
        {
            for (Direction enumfacing : Direction.values())
            {
                for (Direction enumfacing1 : Direction.values())
                {
                    // Skips the same direction and its opposite, because getOffsetPos needs two
                    // perpendicular axes and throws otherwise.
                    if (enumfacing1 != enumfacing && enumfacing1 != enumfacing.getOpposite())
                    {
                        PatternHelper pattern = this.matchesAt(blockpos, enumfacing, enumfacing1, loadingcache);

                        if (pattern != null)
                        {
                            // The first match in loop order wins; orientations or starts that come
                            // later are not tried.
                            return pattern;
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * needsData makes each CachedBlockInfo read block states even where the world reports the
     * position as not loaded. find passes false, so predicates see a null state at unloaded
     * positions.
     */
    public static LoadingCache<BlockPos, CachedBlockInfo> createCache(World worldIn, boolean needsData)
    {
        return CacheBuilder.newBuilder().build(new BlockPatternLoader(worldIn, needsData));
    }

    /**
     * Checks if the specified block pattern matches at the given position with the given rotation.
     */
    private PatternHelper matchesAt(BlockPos pos, Direction forwards, Direction up, LoadingCache<BlockPos, CachedBlockInfo> lcache)
    {
        // A failing predicate ends this attempt at once with null, so positions later in the loop
        // are not loaded into the cache.
        for (int i = 0; i < this.width; ++i)
        {
            for (int j = 0; j < this.height; ++j)
            {
                for (int k = 0; k < this.depth; ++k)
                {
                    // Index order [k][j][i] is depth, height, width, which matches how the
                    // constructor measured the arrays.
                    if (!this.predicates[k][j][i].apply(lcache.getUnchecked(getOffsetPos(pos, forwards, up, i, j, k))))
                    {
                        return null;
                    }
                }
            }
        }

        // Depth is not passed on; PatternHelper keeps only width and height.
        return new PatternHelper(pos, forwards, up, lcache, this.width, this.height);
    }

    /**
     * Creates a new BlockPos using both a direction and an absolute direction
     */
    protected static BlockPos getOffsetPos(BlockPos pos, Direction direction2, Direction direction1, int xOffset, int yOffset, int zOffset)
    {
        // The third axis is forward × up. x moves along that cross product, increasing y moves
        // against up, and z moves along forward. Example: forward (0,0,1) and up (0,1,0) give a
        // cross product of (-1,0,0), so x=2, y=1, z=3 offsets pos by (-2,-1,3).
        if (direction2 != direction1 && direction2 != direction1.getOpposite())
        {
            Vec3i vec3i = new Vec3i(direction2.getXOffset(), direction2.getYOffset(), direction2.getZOffset());
            Vec3i vec3i1 = new Vec3i(direction1.getXOffset(), direction1.getYOffset(), direction1.getZOffset());
            Vec3i vec3i2 = vec3i.crossProduct(vec3i1);
            return pos.addCoords(vec3i1.getX() * -yOffset + vec3i2.getX() * xOffset + vec3i.getX() * zOffset, vec3i1.getY() * -yOffset + vec3i2.getY() * xOffset + vec3i.getY() * zOffset, vec3i1.getZ() * -yOffset + vec3i2.getZ() * xOffset + vec3i.getZ() * zOffset);
        }
        else
        {
            // Parallel or opposite directions leave no third axis, so they are rejected.
            throw new IllegalArgumentException(ShaderStringTable.strings[0x4fd3 & 0x13b7]);
        }
    }
}
