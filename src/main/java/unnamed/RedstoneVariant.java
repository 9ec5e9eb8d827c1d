package unnamed;

/**
 * Quartz block forms by metadata: plain (VARIANT_A), chiseled (VARIANT_B) and the pillar, which is
 * placed along Y (VARIANT_C), X (VARIANT_D) or Z (VARIANT_E). oX to oZ name the first three.
 */
public enum RedstoneVariant implements IStringSerializable
{
    VARIANT_A(0, "default", MapColor.QUARTZ),
    VARIANT_B(1, "chiseled", MapColor.QUARTZ),
    VARIANT_C(2, "lines_y", MapColor.QUARTZ),
    VARIANT_D(3, "lines_x", MapColor.QUARTZ),
    VARIANT_E(4, "lines_z", MapColor.QUARTZ);

    public static final RedstoneVariant DEFAULT = VARIANT_A;
    public static final RedstoneVariant CHISELED = VARIANT_B;
    public static final RedstoneVariant LINES = VARIANT_C;
    public static final RedstoneVariant oX = VARIANT_A;
    public static final RedstoneVariant oY = VARIANT_B;
    public static final RedstoneVariant oZ = VARIANT_C;
    private static final RedstoneVariant[] META_LOOKUP = new RedstoneVariant[values().length];
    private final int meta;
    private final String name;
    private final MapColor mapColor;

    private RedstoneVariant(int meta, String name, MapColor mapColor)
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
     * Metadata outside the table gives VARIANT_A.
     */
    public static RedstoneVariant fromMetadata(int meta)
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
        for (RedstoneVariant value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
