package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Iterables;

/**
 * Immutable block position. Every offset returns a new position; MutableVec3i overrides the
 * getters to move in place.
 */
public class BlockPos extends Vec3i
{
    public static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    public static final BlockPos ZERO = ORIGIN;
    private static final int NUM_X_BITS = 26;
    private static final int NUM_Z_BITS = NUM_X_BITS;
    private static final int NUM_Y_BITS = 64 - NUM_X_BITS - NUM_Z_BITS;
    private static final int Y_SHIFT = NUM_Z_BITS;
    private static final int X_SHIFT = Y_SHIFT + NUM_Y_BITS;
    private static final long X_MASK = (1L << NUM_X_BITS) - 1L;
    private static final long Y_MASK = (1L << NUM_Y_BITS) - 1L;
    private static final long Z_MASK = (1L << NUM_Z_BITS) - 1L;

    public BlockPos(int x, int y, int z)
    {
        super(x, y, z);
    }

    public BlockPos(double x, double y, double z)
    {
        super(x, y, z);
    }

    public BlockPos(Vec3i source)
    {
        this(source.getX(), source.getY(), source.getZ());
    }

    public BlockPos(Vec3 vec)
    {
        this(vec.x, vec.y, vec.z);
    }

    public BlockPos(Entity entity)
    {
        this(entity.posX, entity.posY, entity.posZ);
    }

    public BlockPos add(int x, int y, int z)
    {
        return x == 0 && y == 0 && z == 0 ? this : new BlockPos(this.getX() + x, this.getY() + y, this.getZ() + z);
    }

    public BlockPos add(double x, double y, double z)
    {
        return x == 0.0D && y == 0.0D && z == 0.0D ? this : new BlockPos((double)this.getX() + x, (double)this.getY() + y, (double)this.getZ() + z);
    }

    public BlockPos addCoords(int x, int y, int z)
    {
        return this.add(x, y, z);
    }

    public BlockPos add2(Vec3i vec)
    {
        return this.add(vec);
    }

    public BlockPos addVec(double x, double y, double z)
    {
        return this.add(x, y, z);
    }

    public BlockPos add(Vec3i vec)
    {
        return this.add(vec.getX(), vec.getY(), vec.getZ());
    }

    public BlockPos subtract(Vec3i vec)
    {
        return this.add(-vec.getX(), -vec.getY(), -vec.getZ());
    }

    public BlockPos east()
    {
        return this.east(1);
    }

    public BlockPos east(int n)
    {
        return this.offsetTimes(Direction.EAST, n);
    }

    public BlockPos west()
    {
        return this.west(1);
    }

    public BlockPos west(int n)
    {
        return this.offsetTimes(Direction.WEST, n);
    }

    public BlockPos down()
    {
        return this.down(1);
    }

    public BlockPos down(int n)
    {
        return this.offsetTimes(Direction.DOWN, n);
    }

    public BlockPos up()
    {
        return this.up(1);
    }

    public BlockPos up(int n)
    {
        return this.offsetTimes(Direction.UP, n);
    }

    public BlockPos north()
    {
        return this.north(1);
    }

    public BlockPos north(int n)
    {
        return this.offsetTimes(Direction.NORTH, n);
    }

    public BlockPos south()
    {
        return this.south(1);
    }

    public BlockPos south(int n)
    {
        return this.offsetTimes(Direction.SOUTH, n);
    }

    public BlockPos offset(Direction facing)
    {
        return this.offsetTimes(facing, 1);
    }

    public BlockPos offset(Direction facing, int n)
    {
        return this.offsetTimes(facing, n);
    }

    /**
     * Moves n steps along the facing; a zero count returns this position itself.
     */
    public BlockPos offsetTimes(Direction facing, int n)
    {
        return n == 0 ? this : new BlockPos(this.getX() + facing.getOffsetX() * n, this.getY() + facing.getOffsetY() * n, this.getZ() + facing.getOffsetZ() * n);
    }

    public BlockPos crossProduct(Vec3i vec)
    {
        return new BlockPos(this.getY() * vec.getZ() - this.getZ() * vec.getY(), this.getZ() * vec.getX() - this.getX() * vec.getZ(), this.getX() * vec.getY() - this.getY() * vec.getX());
    }

    /**
     * Packs x and z into 26 bits each and y into 12, x highest.
     */
    public long toLong()
    {
        return ((long)this.getX() & X_MASK) << X_SHIFT | ((long)this.getY() & Y_MASK) << Y_SHIFT | ((long)this.getZ() & Z_MASK);
    }

    /**
     * Reverses toLong, restoring the sign of each field.
     */
    public static BlockPos fromLong(long serialized)
    {
        int x = (int)(serialized << 64 - X_SHIFT - NUM_X_BITS >> 64 - NUM_X_BITS);
        int y = (int)(serialized << 64 - Y_SHIFT - NUM_Y_BITS >> 64 - NUM_Y_BITS);
        int z = (int)(serialized << 64 - NUM_Z_BITS >> 64 - NUM_Z_BITS);
        return new BlockPos(x, y, z);
    }

    /**
     * Every position of the inclusive box spanned by the two corners, each a new BlockPos.
     */
    public static Iterable<BlockPos> getAllInBox(BlockPos from, BlockPos to)
    {
        BlockPos min = new BlockPos(Math.min(from.getX(), to.getX()), Math.min(from.getY(), to.getY()), Math.min(from.getZ(), to.getZ()));
        BlockPos max = new BlockPos(Math.max(from.getX(), to.getX()), Math.max(from.getY(), to.getY()), Math.max(from.getZ(), to.getZ()));
        Iterable<Object> box = new BoxIterable(min, max);
        return Iterables.transform(box, new Function<Object, BlockPos>()
        {
            public BlockPos apply(Object pos)
            {
                return new BlockPos((Vec3i)pos);
            }
        });
    }

    /**
     * Like getAllInBox, but every step yields the same MutableVec3i, moved along.
     */
    public static Iterable<MutableVec3i> getAllInBoxMutable(BlockPos from, BlockPos to)
    {
        return MutableVec3i.getAllInBoxMutable(from, to);
    }
}
