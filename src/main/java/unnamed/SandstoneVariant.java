package unnamed;

/**
 * Sandstone finishes by metadata; DEFAULT is the plain one.
 */
public enum SandstoneVariant implements IStringSerializable
{
    PLAIN(0, "sandstone"),
    CHISELED(1, "chiseled_sandstone"),
    SMOOTH(2, "smooth_sandstone");

    public static final SandstoneVariant DEFAULT = PLAIN;
    private static final SandstoneVariant[] META_LOOKUP = new SandstoneVariant[values().length];
    private final int meta;
    private final String name;

    private SandstoneVariant(int meta, String name)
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
    public static SandstoneVariant fromMetadata(int meta)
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
        for (SandstoneVariant value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
