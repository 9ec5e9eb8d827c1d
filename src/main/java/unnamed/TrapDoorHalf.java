package unnamed;

/**
 * Whether a trapdoor hangs at the top or lies at the bottom of its cell.
 */
public enum TrapDoorHalf implements IStringSerializable
{
    TOP("top"),
    BOTTOM("bottom");

    private final String name;

    private TrapDoorHalf(String name)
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
