package unnamed;

/**
 * Materials of the second set of stone slabs; only red sandstone, which is also the DEFAULT and rz.
 */
public enum DirectionVariant implements IStringSerializable
{
    RED_SANDSTONE(0, "red_sandstone", MapColor.ORANGE);

    public static final DirectionVariant DEFAULT = RED_SANDSTONE;
    public static final DirectionVariant rz = RED_SANDSTONE;
    private static final DirectionVariant[] META_LOOKUP = new DirectionVariant[values().length];
    private final int meta;
    private final String name;
    private final MapColor mapColor;

    private DirectionVariant(int meta, String name, MapColor mapColor)
    {
        this.meta = meta;
        this.name = name;
        this.mapColor = mapColor;
    }

    public int getMeta()
    {
        return this.meta;
    }

    public int getMetadata()
    {
        return this.meta;
    }

    public MapColor getMapColor()
    {
        return this.mapColor;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    /**
     * Metadata outside the table gives RED_SANDSTONE.
     */
    public static DirectionVariant fromMeta(int meta)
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
        for (DirectionVariant value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
