package unnamed;

/**
 * The two blocks of a bed: UPPER (also called HEAD) is its head, LOWER (FOOT) its foot.
 */
public enum DoorHalf implements IStringSerializable
{
    UPPER("head"),
    LOWER("foot");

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
