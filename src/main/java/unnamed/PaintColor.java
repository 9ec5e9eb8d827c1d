package unnamed;

/**
 * Dirt finishes by metadata, the COLOR values of PaintedBlock; DEFAULT is the one whose model is
 * keyed by the snowy flag (podzol). The other upper-case names stand for the same values.
 */
public enum PaintColor implements IStringSerializable
{
    DIRT(0, "dirt", MapColor.DIRT),
    COARSE_DIRT(1, "coarse_dirt", MapColor.DIRT),
    PODZOL(2, "podzol", MapColor.PODZOL);

    public static final PaintColor DEFAULT = PODZOL;
    public static final PaintColor WHITE = DIRT;
    public static final PaintColor COARSE = COARSE_DIRT;
    public static final PaintColor ORANGE = PODZOL;
    private static final PaintColor[] META_LOOKUP = new PaintColor[values().length];
    private final int meta;
    private final String name;
    private final MapColor mapColor;

    private PaintColor(int meta, String name, MapColor mapColor)
    {
        this.meta = meta;
        this.name = name;
        this.mapColor = mapColor;
    }

    public MapColor getMapColor()
    {
        return this.mapColor;
    }

    public int getMeta()
    {
        return this.getMetadata();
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
     * Metadata outside the table gives DIRT.
     */
    public static PaintColor byMetadata(int meta)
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
        for (PaintColor value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
