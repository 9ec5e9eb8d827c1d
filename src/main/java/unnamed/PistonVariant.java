package unnamed;

/**
 * Materials of the first set of stone slabs, by metadata 0 to 7. WOOD is kept only for old metadata
 * and is HIDDEN from the creative list; DEFAULT is STONE. ro to rv name the same values in order.
 */
public enum PistonVariant implements IStringSerializable
{
    STONE(0, "stone", MapColor.STONE),
    SAND(1, "sandstone", MapColor.SAND),
    WOOD(2, "wood_old", MapColor.WOOD),
    COBBLESTONE(3, "cobblestone", MapColor.STONE),
    BRICK(4, "brick", MapColor.RED),
    STONE_BRICK(5, "stone_brick", MapColor.STONE),
    NETHER_BRICK(6, "nether_brick", MapColor.NETHER),
    QUARTZ(7, "quartz", MapColor.QUARTZ);

    public static final PistonVariant DEFAULT = STONE;
    public static final PistonVariant HIDDEN = WOOD;
    public static final PistonVariant ro = STONE;
    public static final PistonVariant rp = SAND;
    public static final PistonVariant rq = WOOD;
    public static final PistonVariant rr = COBBLESTONE;
    public static final PistonVariant rs = BRICK;
    public static final PistonVariant rt = STONE_BRICK;
    public static final PistonVariant ru = NETHER_BRICK;
    public static final PistonVariant rv = QUARTZ;
    private static final PistonVariant[] META_LOOKUP = new PistonVariant[values().length];
    private final int meta;
    private final String name;
    private final MapColor mapColor;

    private PistonVariant(int meta, String name, MapColor mapColor)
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
    public static PistonVariant fromMeta(int meta)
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
        for (PistonVariant value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
