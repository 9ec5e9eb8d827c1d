package unnamed;

/**
 * The upper (HEAD) or lower (FOOT) block of a door.
 */
public enum BedPart implements IStringSerializable
{
    HEAD("upper"),
    FOOT("lower");

    private final String name;

    private BedPart(String name)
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
