package unnamed;

/**
 * The axis a log lies along, taken from the face it was placed against, or NONE for bark on all
 * sides.
 */
public enum LeafVariant implements IStringSerializable
{
    X("x"),
    Y("y"),
    Z("z"),
    NONE("none");

    private final String name;

    private LeafVariant(String name)
    {
        this.name = name;
    }

    @Override
    public String toString()
    {
        return this.name;
    }

    public static LeafVariant fromAxis(Axis axis)
    {
        switch (axis)
        {
            case X:
                return X;

            case Y:
                return Y;

            case Z:
                return Z;

            default:
                return NONE;
        }
    }

    @Override
    public String getName()
    {
        return this.name;
    }
}
