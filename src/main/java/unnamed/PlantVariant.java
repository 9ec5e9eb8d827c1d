package unnamed;

/**
 * Kinds of two-block plant by metadata 0 to 5; DEFAULT is the first. SEED is the double grass and
 * NONE the double fern.
 */
public enum PlantVariant implements IStringSerializable
{
    SUNFLOWER(0, "sunflower"),
    SYRINGA(1, "syringa"),
    GRASS(2, "double_grass"),
    FERN(3, "double_fern"),
    ROSE(4, "double_rose"),
    PAEONIA(5, "paeonia");

    public static final PlantVariant DEFAULT = SUNFLOWER;
    public static final PlantVariant SEED = GRASS;
    public static final PlantVariant NONE = FERN;
    private static final PlantVariant[] META_LOOKUP = new PlantVariant[values().length];
    private final int meta;
    private final String name;

    private PlantVariant(int meta, String name)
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

    public String getUnlocalizedName()
    {
        return this.name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    /**
     * Metadata outside the table gives SUNFLOWER.
     */
    public static PlantVariant byMetadata(int meta)
    {
        if (meta < 0 || meta >= META_LOOKUP.length)
        {
            meta = 0;
        }

        return META_LOOKUP[meta];
    }

    public static PlantVariant lookup(int meta)
    {
        return byMetadata(meta);
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    static
    {
        for (PlantVariant value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
