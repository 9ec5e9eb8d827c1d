package unnamed;

/**
 * Stone brick finishes by metadata: plain (STAGE_0), mossy (STAGE_A), cracked (STAGE_B) and chiseled
 * (STAGE_C). MOSSY, CRACKED and CHISELED name the last three again.
 */
public enum PlantStage implements IStringSerializable
{
    STAGE_0(0, "stonebrick"),
    STAGE_A(1, "mossy_stonebrick"),
    STAGE_B(2, "cracked_stonebrick"),
    STAGE_C(3, "chiseled_stonebrick");

    public static final PlantStage DEFAULT = STAGE_0;
    public static final PlantStage MOSSY = STAGE_A;
    public static final PlantStage CRACKED = STAGE_B;
    public static final PlantStage CHISELED = STAGE_C;
    private static final PlantStage[] META_LOOKUP = new PlantStage[values().length];
    private final int meta;
    private final String name;

    private PlantStage(int meta, String name)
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
     * Metadata outside the table gives STAGE_0.
     */
    public static PlantStage fromMeta(int meta)
    {
        if (meta < 0 || meta >= META_LOOKUP.length)
        {
            meta = 0;
        }

        return META_LOOKUP[meta];
    }

    public static PlantStage lookup(int meta)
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
        for (PlantStage value : values())
        {
            META_LOOKUP[value.meta] = value;
        }
    }
}
