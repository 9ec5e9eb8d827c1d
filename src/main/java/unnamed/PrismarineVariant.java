package unnamed;

/**
 * Prismarine kinds by metadata 0 to 2, named as their models; the unlocalized name completes the
 * block's translation key. oN, oO and oP are FIRST, SECOND and THIRD.
 */
public enum PrismarineVariant implements IStringSerializable
{
    FIRST(0, StringTableQ.strings[863], StringTable5.strings[427]),
    SECOND(1, StringTableQ.strings[864], StringTable5.strings[429]),
    THIRD(2, StringTableQ.strings[865], StringTable5.strings[431]);

    public static final PrismarineVariant oN = FIRST;
    public static final PrismarineVariant oO = SECOND;
    public static final PrismarineVariant oP = THIRD;
    private final int meta;
    private final String name;
    private final String unlocalizedName;

    private PrismarineVariant(int meta, String name, String unlocalizedName)
    {
        this.meta = meta;
        this.name = name;
        this.unlocalizedName = unlocalizedName;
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
        return this.unlocalizedName;
    }

    /**
     * Metadata outside the table gives FIRST.
     */
    public static PrismarineVariant byMeta(int meta)
    {
        return meta < 0 || meta >= values().length ? FIRST : values()[meta];
    }

    public static PrismarineVariant lookup(int meta)
    {
        return byMeta(meta);
    }

    @Override
    public String getName()
    {
        return this.name;
    }
}
