package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The six faces of a block. The index orders them down, up, north, south, west, east; the
 * horizontal index orders the horizontal ones south, west, north, east, a quarter turn apart.
 */
public enum Direction implements IStringSerializable
{
    DOWN(0, 1, -1, "down", Axis.Y, new Vec3i(0, -1, 0)),
    UP(1, 0, -1, "up", Axis.Y, new Vec3i(0, 1, 0)),
    NORTH(2, 3, 2, "north", Axis.Z, new Vec3i(0, 0, -1)),
    SOUTH(3, 2, 0, "south", Axis.Z, new Vec3i(0, 0, 1)),
    WEST(4, 5, 1, "west", Axis.X, new Vec3i(-1, 0, 0)),
    EAST(5, 4, 3, "east", Axis.X, new Vec3i(1, 0, 0));

    public static final Direction[] VALUES = new Direction[6];
    public static final Direction[] ALL = VALUES;
    private static final Direction[] HORIZONTALS = new Direction[4];
    private static final Map<String, Direction> NAME_LOOKUP = new HashMap<String, Direction>();

    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final Axis axis;
    private final Vec3i vector;

    private Direction(int index, int opposite, int horizontalIndex, String name, Axis axis, Vec3i vector)
    {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axis = axis;
        this.vector = vector;
    }

    public int getIndex()
    {
        return this.index;
    }

    public int getHorizontalIndex()
    {
        return this.horizontalIndex;
    }

    public Direction getOpposite()
    {
        return VALUES[this.opposite];
    }

    public Axis getAxis()
    {
        return this.axis;
    }

    /**
     * POSITIVE when the face points toward larger coordinates.
     */
    public AxisDirection getAxisDirection()
    {
        return this.vector.getX() + this.vector.getY() + this.vector.getZ() > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE;
    }

    /**
     * The face along the axis pointing the given way.
     */
    public static Direction fromAxis(AxisDirection axisDirection, Axis axis)
    {
        for (Direction facing : VALUES)
        {
            if (facing.getAxisDirection() == axisDirection && facing.getAxis() == axis)
            {
                return facing;
            }
        }

        throw new IllegalArgumentException(axisDirection + " " + axis);
    }

    public Vec3i getVector()
    {
        return this.vector;
    }

    public int getOffsetX()
    {
        return this.vector.getX();
    }

    public int getOffsetY()
    {
        return this.vector.getY();
    }

    public int getOffsetZ()
    {
        return this.vector.getZ();
    }

    public int getStepX()
    {
        return this.getOffsetX();
    }

    public int getStepY()
    {
        return this.getOffsetY();
    }

    public int getStepZ()
    {
        return this.getOffsetZ();
    }

    public int getFrontOffsetX()
    {
        return this.getOffsetX();
    }

    public int getFrontOffsetY()
    {
        return this.getOffsetY();
    }

    public int getFrontOffsetZ()
    {
        return this.getOffsetZ();
    }

    public Vec3i getDirectionVec()
    {
        return this.vector;
    }

    public int getId()
    {
        return this.index;
    }

    public Direction getBehind()
    {
        return this.getOpposite();
    }

    public int getXOffset()
    {
        return this.getOffsetX();
    }

    public int getYOffset()
    {
        return this.getOffsetY();
    }

    public int getZOffset()
    {
        return this.getOffsetZ();
    }

    /**
     * A quarter turn clockwise seen from above; UP and DOWN have none and throw.
     */
    public Direction rotateY()
    {
        switch (this)
        {
            case NORTH:
                return EAST;
            case EAST:
                return SOUTH;
            case SOUTH:
                return WEST;
            case WEST:
                return NORTH;
            default:
                throw new IllegalStateException(this.name);
        }
    }

    /**
     * A quarter turn counter-clockwise seen from above; UP and DOWN have none and throw.
     */
    public Direction rotateYCCW()
    {
        switch (this)
        {
            case NORTH:
                return WEST;
            case EAST:
                return NORTH;
            case SOUTH:
                return EAST;
            case WEST:
                return SOUTH;
            default:
                throw new IllegalStateException(this.name);
        }
    }

    public Direction rotateClockwise()
    {
        return this.rotateY();
    }

    public Direction rotateCounterClockwise()
    {
        return this.rotateYCCW();
    }

    public String getName()
    {
        return this.name;
    }

    public String toString()
    {
        return this.name;
    }

    /**
     * Any int maps to a face: the index is taken modulo 6, ignoring its sign.
     */
    public static Direction byIndex(int index)
    {
        return VALUES[MathHelper.abs(index % VALUES.length)];
    }

    public static Direction getFront(int index)
    {
        return byIndex(index);
    }

    public static Direction fromIndex(int index)
    {
        return byIndex(index);
    }

    public static Direction getById(int index)
    {
        return byIndex(index);
    }

    /**
     * Any int maps to a horizontal face: the index is taken modulo 4, ignoring its sign.
     */
    public static Direction getHorizontal(int index)
    {
        return HORIZONTALS[MathHelper.abs(index % HORIZONTALS.length)];
    }

    public static Direction fromHorizontalIndex(int index)
    {
        return getHorizontal(index);
    }

    public static Direction byHorizontalIndex(int index)
    {
        return getHorizontal(index);
    }

    public static Direction getHorizontalByIndex(int index)
    {
        return getHorizontal(index);
    }

    public static Direction fromMeta(int index)
    {
        return getHorizontal(index);
    }

    /**
     * The horizontal face a yaw in degrees looks toward; 0 faces south, 90 west.
     */
    public static Direction fromYaw(double yaw)
    {
        return getHorizontal(MathHelper.floor(yaw / 90.0D + 0.5D) & 3);
    }

    public static Direction fromAngle(double yaw)
    {
        return fromYaw(yaw);
    }

    public static Direction random(Random rand)
    {
        return VALUES[rand.nextInt(VALUES.length)];
    }

    public static Direction randomDirection(Random rand)
    {
        return random(rand);
    }

    /**
     * Null for an unknown or null name; the name is matched in lower case.
     */
    public static Direction byName(String name)
    {
        return name == null ? null : NAME_LOOKUP.get(name.toLowerCase());
    }

    public static Direction byKey(String name)
    {
        return byName(name);
    }

    /**
     * The face whose vector lies closest to the given one (largest dot product); NORTH for the
     * zero vector.
     */
    public static Direction getFacingFromVector(float x, float y, float z)
    {
        Direction best = NORTH;
        float max = Float.MIN_VALUE;

        for (Direction facing : VALUES)
        {
            float dot = x * (float)facing.vector.getX() + y * (float)facing.vector.getY() + z * (float)facing.vector.getZ();

            if (dot > max)
            {
                max = dot;
                best = facing;
            }
        }

        return best;
    }

    static
    {
        for (Direction facing : values())
        {
            VALUES[facing.index] = facing;

            if (facing.getAxis().isHorizontal())
            {
                HORIZONTALS[facing.horizontalIndex] = facing;
            }

            NAME_LOOKUP.put(facing.getName().toLowerCase(), facing);
        }
    }
}
