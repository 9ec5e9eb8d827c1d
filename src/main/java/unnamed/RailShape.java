package unnamed;

/**
 * Shapes of a rail by metadata, in the order of the offset pairs Minecart keeps per metadata:
 * two straight, four ascending, four curved.
 */
public enum RailShape implements IStringSerializable
{
    NORTH_SOUTH(0, "north_south"),
    EAST_WEST(1, "east_west"),
    ASCENDING_EAST(2, "ascending_east"),
    ASCENDING_WEST(3, "ascending_west"),
    ASCENDING_NORTH(4, "ascending_north"),
    ASCENDING_SOUTH(5, "ascending_south"),
    SOUTH_EAST(6, "south_east"),
    SOUTH_WEST(7, "south_west"),
    NORTH_WEST(8, "north_west"),
    NORTH_EAST(9, "north_east");

    private static final RailShape[] META_LOOKUP = new RailShape[values().length];
    private final int meta;
    private final String name;

    private RailShape(int meta, String name)
    {
        this.meta = meta;
        this.name = name;
    }

    public int getMetadata()
    {
        return this.meta;
    }

    public int getMeta()
    {
        return this.meta;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    public boolean isAscending()
    {
        return this == ASCENDING_NORTH || this == ASCENDING_EAST || this == ASCENDING_SOUTH || this == ASCENDING_WEST;
    }

    /**
     * Metadata outside 0 to 9 gives NORTH_SOUTH.
     */
    public static RailShape byMetadata(int meta)
    {
        if (meta < 0 || meta >= META_LOOKUP.length)
        {
            meta = 0;
        }

        return META_LOOKUP[meta];
    }

    public static RailShape fromMetadata(int meta)
    {
        return byMetadata(meta);
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    static
    {
        for (RailShape shape : values())
        {
            META_LOOKUP[shape.getMetadata()] = shape;
        }
    }
}
