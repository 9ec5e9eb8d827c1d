package unnamed;

/**
 * The two blocks of a two-block piece: UPPER (also called HEAD) and LOWER (FOOT).
 */
public enum DoorHalf implements IStringSerializable
{
    UPPER("upper"),
    LOWER("lower");

    public static final DoorHalf HEAD = UPPER;
    public static final DoorHalf FOOT = LOWER;
    private final String name;

    private DoorHalf(String name)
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
