package unnamed;

/**
 * Red sandstone finishes by metadata; DEFAULT is the plain one.
 */
public enum RedPillarVariant implements IStringSerializable
{
    PLAIN(0, "red_sandstone"),
    CHISELED(1, "chiseled_red_sandstone"),
    SMOOTH(2, "smooth_red_sandstone");

    public static final RedPillarVariant DEFAULT = PLAIN;
    private static final RedPillarVariant[] META_LOOKUP = new RedPillarVariant[values().length];
    private final int meta;
    private final String name;

    private RedPillarVariant(int meta, String name)
    {
        this.meta = meta;
        this.name = name;
    }

    public int getMetadata()
    {
        return this.meta;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    /**
     * Metadata outside the table gives PLAIN.
     */
    public static RedPillarVariant fromMetadata(int meta)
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
        for (RedPillarVariant value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
