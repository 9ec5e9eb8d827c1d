package unnamed;

/**
 * The shape a stair takes from its neighbours: straight, or an inner or outer corner turned to the
 * left or the right of its facing (StringTable5 holds the names).
 */
public enum StairShape implements IStringSerializable
{
    STRAIGHT(StringTable5.strings[636]),
    INNER_LEFT(StringTable5.strings[638]),
    INNER_RIGHT(StringTable5.strings[640]),
    OUTER_LEFT(StringTable5.strings[642]),
    OUTER_RIGHT(StringTable5.strings[644]);

    private final String name;

    private StairShape(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    @Override
    public String getName()
    {
        return this.name;
    }
}
