package unnamed;

/**
 * Variant of the wall block (id 139): the plain and the mossy cobblestone wall. The metadata is
 * the block meta and the item damage.
 */
public enum ShapeType implements IStringSerializable
{
    NORMAL(0, MessageKeys.strings[0xa9]),
    MOSSY(1, MessageKeys.strings[0xe4]);

    /** Other names for the values above: the default state and the two model registrations. */
    public static final ShapeType DEFAULT = NORMAL, rR = NORMAL, rS = MOSSY;

    private static final ShapeType[] BY_METADATA = new ShapeType[values().length];
    private final int meta;
    private final String name;

    ShapeType(int meta, String name)
    {
        this.meta = meta;
        this.name = name;
    }

    public int getMetadata()
    {
        return this.meta;
    }

    @Override
    public String getName()
    {
        return this.name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    /** Meta outside the known values gives the first one. */
    public static ShapeType byMetadata(int meta)
    {
        if (meta < 0 || meta >= BY_METADATA.length)
        {
            meta = 0;
        }

        return BY_METADATA[meta];
    }

    public static ShapeType lookup(int meta)
    {
        return byMetadata(meta);
    }

    static
    {
        for (ShapeType type : values())
        {
            BY_METADATA[type.getMetadata()] = type;
        }
    }
}
