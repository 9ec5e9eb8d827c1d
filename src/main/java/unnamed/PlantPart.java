package unnamed;

/**
 * The upper or lower block of a two-block plant.
 */
public enum PlantPart implements IStringSerializable
{
    UPPER("upper"),
    LOWER("lower");

    private final String name;

    private PlantPart(String name)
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
