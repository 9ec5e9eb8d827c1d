package unnamed;

/**
 * Where a hook is fixed: on the ceiling or the floor, each turned along the X or the Z axis, or on
 * one of the four walls. Metadata 0 to 7.
 */
public enum HookFacing implements IStringSerializable
{
    CEILING_A(0, "down_x", Direction.DOWN),
    EAST(1, "east", Direction.EAST),
    WEST(2, "west", Direction.WEST),
    SOUTH(3, "south", Direction.SOUTH),
    NORTH(4, "north", Direction.NORTH),
    FLOOR_B(5, "up_z", Direction.UP),
    FLOOR_A(6, "up_x", Direction.UP),
    CEILING_B(7, "down_z", Direction.DOWN);

    private static final HookFacing[] META_LOOKUP = new HookFacing[values().length];
    private final int meta;
    private final String name;
    private final Direction direction;

    private HookFacing(int meta, String name, Direction direction)
    {
        this.meta = meta;
        this.name = name;
        this.direction = direction;
    }

    public int getMeta()
    {
        return this.meta;
    }

    /**
     * The side the hook points out of; the block holding it lies opposite.
     */
    public Direction toDirection()
    {
        return this.direction;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    /**
     * Metadata outside 0 to 7 gives CEILING_A.
     */
    public static HookFacing fromMeta(int meta)
    {
        if (meta < 0 || meta >= META_LOOKUP.length)
        {
            meta = 0;
        }

        return META_LOOKUP[meta];
    }

    /**
     * For a wall side the hook takes that side. On the ceiling (DOWN) or the floor (UP), the
     * placer's horizontal facing picks the A variant for the X axis and B for the Z axis.
     */
    public static HookFacing fromDirection(Direction side, Direction placerFacing)
    {
        switch (side)
        {
            case DOWN:
                return placerFacing.getAxis() == Axis.X ? CEILING_A : CEILING_B;

            case UP:
                return placerFacing.getAxis() == Axis.X ? FLOOR_A : FLOOR_B;

            case NORTH:
                return NORTH;

            case SOUTH:
                return SOUTH;

            case WEST:
                return WEST;

            case EAST:
                return EAST;

            default:
                throw new IllegalArgumentException(side.toString());
        }
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    static
    {
        for (HookFacing facing : values())
        {
            META_LOOKUP[facing.getMeta()] = facing;
        }
    }
}
