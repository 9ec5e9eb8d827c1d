package unnamed;

/**
 * The head or foot block of a bed.
 */
public enum BedPart implements IStringSerializable
{
    HEAD("head"),
    FOOT("foot");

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
