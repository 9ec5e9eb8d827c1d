package unnamed;

/**
 * The upper or lower block of a door.
 */
public enum DoorHalf implements IStringSerializable
{
    UPPER("upper"),
    LOWER("lower");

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
