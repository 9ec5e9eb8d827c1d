package unnamed;

/**
 * Kinds of short grass by metadata: dead shrub (the DEFAULT), grass and fern. The other names are
 * those the biome, pot, sheep, growth and two-block plant code use for the same values; rE to rG
 * follow the order.
 */
public enum PlantType3 implements IStringSerializable
{
    DEAD_BUSH(0, "dead_bush"),
    GRASS(1, "tall_grass"),
    FERN(2, "fern");

    public static final PlantType3 DEFAULT = DEAD_BUSH;
    public static final PlantType3 TARGET_TYPE = GRASS;
    public static final PlantType3 MUSHROOM = GRASS;
    public static final PlantType3 JUNGLE = GRASS;
    public static final PlantType3 SECONDARY = FERN;
    public static final PlantType3 PRIMARY = GRASS;
    public static final PlantType3 SMALL_JUNGLE = FERN;
    public static final PlantType3 BROWN = FERN;
    public static final PlantType3 rE = DEAD_BUSH;
    public static final PlantType3 rF = GRASS;
    public static final PlantType3 rG = FERN;
    private static final PlantType3[] META_LOOKUP = new PlantType3[values().length];
    private final int meta;
    private final String name;

    private PlantType3(int meta, String name)
    {
        this.meta = meta;
        this.name = name;
    }

    public int getMeta()
    {
        return this.meta;
    }

    public int getTypeMeta()
    {
        return this.meta;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    /**
     * Metadata outside the table gives DEAD_BUSH.
     */
    public static PlantType3 fromMeta(int meta)
    {
        if (meta < 0 || meta >= META_LOOKUP.length)
        {
            meta = 0;
        }

        return META_LOOKUP[meta];
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    static
    {
        for (PlantType3 value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
