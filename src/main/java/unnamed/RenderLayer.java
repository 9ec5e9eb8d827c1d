package unnamed;

/**
 * The kind of piston a head or moving piston belongs to; its name is the head's pistonType value.
 */
public enum RenderLayer implements IStringSerializable
{
    NORMAL("normal"),
    STICKY("sticky");

    public static final RenderLayer normal = NORMAL;
    public static final RenderLayer sticky = STICKY;
    private final String name;

    private RenderLayer(String name)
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
