package unnamed;

/**
 * What a hidden-creature block looks like, by metadata: stone, cobblestone or one of the four stone
 * brick finishes. PRIMARY is STONE; the q names are those the item-model registrations pair with
 * each egg's model name.
 */
public enum PlantType2 implements IStringSerializable
{
    STONE(0, "stone"),
    COBBLESTONE(1, "cobblestone"),
    STONE_BRICK(2, "stone_brick"),
    MOSSY_BRICK(3, "mossy_brick"),
    CRACKED_BRICK(4, "cracked_brick"),
    CHISELED_BRICK(5, "chiseled_brick");

    public static final PlantType2 PRIMARY = STONE;
    public static final PlantType2 qn = CHISELED_BRICK;
    public static final PlantType2 qo = STONE_BRICK;
    public static final PlantType2 qp = MOSSY_BRICK;
    public static final PlantType2 qq = COBBLESTONE;
    public static final PlantType2 qr = CRACKED_BRICK;
    public static final PlantType2 qt = STONE;
    private static final PlantType2[] META_LOOKUP = new PlantType2[values().length];
    private final int meta;
    private final String name;

    private PlantType2(int meta, String name)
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

    @Override
    public String toString()
    {
        return this.name;
    }

    /**
     * Metadata outside the table gives STONE.
     */
    public static PlantType2 byMeta(int meta)
    {
        if (meta < 0 || meta >= META_LOOKUP.length)
        {
            meta = 0;
        }

        return META_LOOKUP[meta];
    }

    public static PlantType2 lookup(int meta)
    {
        return byMeta(meta);
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    static
    {
        for (PlantType2 value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
