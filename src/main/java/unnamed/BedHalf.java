package unnamed;

/**
 * Which side a door's hinge is on: LOWER is the left, UPPER the right.
 */
public enum BedHalf implements IStringSerializable
{
    LOWER("left"),
    UPPER("right");

    private final String name;

    private BedHalf(String name)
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
