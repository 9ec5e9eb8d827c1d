package unnamed;

/**
 * Kinds of natural stone by metadata: plain stone and three rock types, each also in a smooth form.
 * DEFAULT is plain stone.
 */
public enum Variant implements IStringSerializable
{
    STONE(0, "stone", MapColor.STONE),
    GRANITE(1, "granite", MapColor.DIRT),
    GRANITE_SMOOTH(2, "smooth_granite", MapColor.DIRT),
    DIORITE(3, "diorite", MapColor.QUARTZ),
    DIORITE_SMOOTH(4, "smooth_diorite", MapColor.QUARTZ),
    ANDESITE(5, "andesite", MapColor.STONE),
    ANDESITE_SMOOTH(6, "smooth_andesite", MapColor.STONE);

    public static final Variant DEFAULT = STONE;
    private static final Variant[] META_LOOKUP = new Variant[values().length];
    private final int meta;
    private final String name;
    private final MapColor mapColor;

    private Variant(int meta, String name, MapColor mapColor)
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
     * Metadata outside the table gives STONE.
     */
    public static Variant fromMeta(int meta)
    {
        if (meta < 0 || meta >= META_LOOKUP.length)
        {
            meta = 0;
        }

        return META_LOOKUP[meta];
    }

    public static Variant fromMetadata(int meta)
    {
        return fromMeta(meta);
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    static
    {
        for (Variant value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
