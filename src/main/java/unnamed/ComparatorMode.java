package unnamed;

/**
 * A comparator passes its input on, or subtracts the stronger side input from it.
 */
public enum ComparatorMode implements IStringSerializable
{
    COMPARE("compare"),
    SUBTRACT("subtract");

    private final String name;

    private ComparatorMode(String name)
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
