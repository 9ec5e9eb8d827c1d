package unnamed;

/**
 * Which faces of a huge mushroom block show cap, by metadata: SANDY has pores on every side, the
 * nine compass values have cap on their outer sides, WHITE is stem, ALL_OUTSIDE (the DEFAULT) is cap
 * on every side and TAN is stem on every side.
 */
public enum GrowthStage implements IStringSerializable
{
    SANDY(0, "all_inside"),
    NORTH_WEST(1, "north_west"),
    NORTH(2, "north"),
    NORTH_EAST(3, "north_east"),
    WEST(4, "west"),
    CENTER(5, "center"),
    EAST(6, "east"),
    SOUTH_WEST(7, "south_west"),
    SOUTH(8, "south"),
    SOUTH_EAST(9, "south_east"),
    WHITE(10, "stem"),
    ALL_OUTSIDE(14, "all_outside"),
    TAN(15, "all_stem");

    public static final GrowthStage DEFAULT = ALL_OUTSIDE;
    /** The sand finishes (SandType) under the names the item-model registrations use. */
    static final SandType qa = SandType.SAND;
    static final SandType qb = SandType.RED_SAND;
    private static final GrowthStage[] META_LOOKUP = new GrowthStage[16];
    private final int meta;
    private final String name;

    private GrowthStage(int meta, String name)
    {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta()
    {
        return this.meta;
    }

    public int getMetadata()
    {
        return this.meta;
    }

    /**
     * Metadata with no value (11 to 13, or outside 0 to 15) gives ALL_OUTSIDE.
     */
    public static GrowthStage byMeta(int meta)
    {
        GrowthStage stage = meta >= 0 && meta < META_LOOKUP.length ? META_LOOKUP[meta] : null;
        return stage == null ? ALL_OUTSIDE : stage;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    static
    {
        for (GrowthStage stage : values())
        {
            META_LOOKUP[stage.getMeta()] = stage;
        }
    }
}
