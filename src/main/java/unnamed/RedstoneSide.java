package unnamed;

/**
 * How a wire joins its neighbour on one side: climbing it, along the side, or not at all.
 */
public enum RedstoneSide implements IStringSerializable
{
    UP("up"),
    SIDE("side"),
    NONE("none");

    private final String name;

    private RedstoneSide(String name)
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
