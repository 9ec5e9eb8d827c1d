package unnamed;

/**
 * The sixteen dye colours. The metadata orders them white to black as wool and stained blocks
 * store them; dye items store the reverse order, black to white, as their damage.
 */
public enum DyeColor implements IStringSerializable
{
    WHITE(0, "white", MapColor.SNOW),
    ORANGE(1, "orange", MapColor.ORANGE),
    MAGENTA(2, "magenta", MapColor.MAGENTA),
    LIGHT_BLUE(3, "light_blue", MapColor.LIGHT_BLUE),
    YELLOW(4, "yellow", MapColor.YELLOW),
    LIME(5, "lime", MapColor.LIME),
    PINK(6, "pink", MapColor.PINK),
    GRAY(7, "gray", MapColor.GRAY),
    SILVER(8, "silver", MapColor.LIGHT_GRAY),
    CYAN(9, "cyan", MapColor.CYAN),
    PURPLE(10, "purple", MapColor.PURPLE),
    BLUE(11, "blue", MapColor.BLUE),
    BROWN(12, "brown", MapColor.BROWN),
    GREEN(13, "green", MapColor.GREEN),
    RED(14, "red", MapColor.RED),
    BLACK(15, "black", MapColor.BLACK);

    /** The wool block on top of a village lamp post. */
    public static final DyeColor LAMP_TOP = WHITE;

    /** The names the item-model registrations use, in declaration order. */
    public static final DyeColor aZs = WHITE, aZt = ORANGE, aZu = MAGENTA, aZv = LIGHT_BLUE, aZw = YELLOW,
            aZx = LIME, aZy = PINK, aZz = GRAY, aZA = SILVER, aZB = CYAN, aZC = PURPLE, aZD = BLUE,
            aZE = BROWN, aZF = GREEN, aZG = RED, aZH = BLACK;

    /** Other names for the values above: the default variant, the lapis ore drop and bone meal. */
    public static final DyeColor DEFAULT = WHITE, CROP_DYE = BLUE, BONE_MEAL = WHITE;

    private static final DyeColor[] BY_METADATA = new DyeColor[16];
    private static final DyeColor[] BY_DYE_DAMAGE = new DyeColor[16];
    private final int meta;
    private final String name;
    private final MapColor mapColor;

    private DyeColor(int meta, String name, MapColor mapColor)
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

    public int getIndex()
    {
        return this.meta;
    }

    public int getWoolMetadata()
    {
        return this.meta;
    }

    /**
     * The damage of the matching dye item: 15 less the metadata.
     */
    public int getDyeDamage()
    {
        return 15 - this.meta;
    }

    public int getColorIndex()
    {
        return this.getDyeDamage();
    }

    /**
     * The damage of items coloured by the dye, such as banners: the dye damage.
     */
    public int getItemDamage()
    {
        return this.getDyeDamage();
    }

    public int getDyeMeta()
    {
        return this.getDyeDamage();
    }

    /** The index that byIndex reads back: the metadata. */
    public int getDyeValue()
    {
        return this.meta;
    }

    public MapColor getMapColor()
    {
        return this.mapColor;
    }

    public String getName()
    {
        return this.name;
    }

    public String toString()
    {
        return this.name;
    }

    /**
     * Out-of-range metadata gives WHITE.
     */
    public static DyeColor byMetadata(int meta)
    {
        if (meta < 0 || meta >= BY_METADATA.length)
        {
            meta = 0;
        }

        return BY_METADATA[meta];
    }

    /**
     * Every caller hands in a dye's item damage (the dispenser's dye, the banner's base and pattern
     * colours).
     */
    public static DyeColor fromMeta(int meta)
    {
        return byDyeDamage(meta);
    }

    public static DyeColor byIndex(int meta)
    {
        return byMetadata(meta);
    }

    public static DyeColor byId(int meta)
    {
        return byMetadata(meta);
    }

    /**
     * Out-of-range damage gives BLACK, the colour of damage 0.
     */
    public static DyeColor byDyeDamage(int damage)
    {
        if (damage < 0 || damage >= BY_DYE_DAMAGE.length)
        {
            damage = 0;
        }

        return BY_DYE_DAMAGE[damage];
    }

    public static DyeColor fromItemDamage(int damage)
    {
        return byDyeDamage(damage);
    }

    static
    {
        for (DyeColor color : values())
        {
            BY_METADATA[color.getMetadata()] = color;
            BY_DYE_DAMAGE[color.getDyeDamage()] = color;
        }
    }
}
