package unnamed;

/**
 * The six wood types, by metadata 0 to 5. The leaf, log and pot code names the same types by
 * other names: FRUITING, SWAMP_TINTED, PLAIN_TINTED and RARE_SAPLING for metadata 0 to 3,
 * EXTRA_FIRST and EXTRA_SECOND for 4 and 5.
 */
public enum PlantType implements IStringSerializable
{
    OAK(0, "oak", MapColor.WOOD),
    SPRUCE(1, "spruce", MapColor.PODZOL),
    BIRCH(2, "birch", MapColor.SAND),
    JUNGLE(3, "jungle", MapColor.DIRT),
    ACACIA(4, "acacia", MapColor.ORANGE),
    DARK_OAK(5, "dark_oak", MapColor.BROWN);

    public static final PlantType DEFAULT = OAK;
    public static final PlantType FRUITING = OAK;
    public static final PlantType SWAMP_TINTED = SPRUCE;
    public static final PlantType PLAIN_TINTED = BIRCH;
    public static final PlantType RARE_SAPLING = JUNGLE;
    public static final PlantType EXTRA_FIRST = ACACIA;
    public static final PlantType EXTRA_SECOND = DARK_OAK;
    public static final PlantType on = OAK;
    public static final PlantType oo = SPRUCE;
    public static final PlantType op = BIRCH;
    public static final PlantType oq = JUNGLE;
    public static final PlantType or = ACACIA;
    public static final PlantType os = DARK_OAK;
    private static final PlantType[] META_LOOKUP = new PlantType[values().length];
    private final int meta;
    private final String name;
    private final MapColor mapColor;

    private PlantType(int meta, String name, MapColor mapColor)
    {
        this.meta = meta;
        this.name = name;
        this.mapColor = mapColor;
    }

    public int getMetadata()
    {
        return this.meta;
    }

    public int getMeta()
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
     * Metadata outside 0 to 5 gives OAK.
     */
    public static PlantType byMetadata(int meta)
    {
        if (meta < 0 || meta >= META_LOOKUP.length)
        {
            meta = 0;
        }

        return META_LOOKUP[meta];
    }

    public static PlantType fromMeta(int meta)
    {
        return byMetadata(meta);
    }

    public static PlantType fromMetadata(int meta)
    {
        return byMetadata(meta);
    }

    public static PlantType lookup(int meta)
    {
        return byMetadata(meta);
    }

    public String getUnlocalizedName()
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
        for (PlantType type : values())
        {
            META_LOOKUP[type.getMetadata()] = type;
        }
    }
}
