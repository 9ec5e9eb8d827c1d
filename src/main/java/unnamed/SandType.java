package unnamed;

/**
 * Sand finishes by metadata; DEFAULT_LAYER is the plain one.
 */
public enum SandType implements IStringSerializable
{
    SAND(0, "sand"),
    RED_SAND(1, "red_sand");

    public static final SandType DEFAULT_LAYER = SAND;
    private static final SandType[] META_LOOKUP = new SandType[values().length];
    private final int meta;
    private final String name;

    private SandType(int meta, String name)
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

    /**
     * Metadata outside the table gives SAND.
     */
    public static SandType byMetadata(int meta)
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
        for (SandType value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
