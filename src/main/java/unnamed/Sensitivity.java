package unnamed;

/**
 * Which entities press a plate: any entity, or living ones only.
 */
public enum Sensitivity implements IStringSerializable
{
    EVERYTHING("everything"),
    MOBS("mobs");

    private final String name;

    private Sensitivity(String name)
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
