package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The three axes of the world grid; X and Z are horizontal.
 */
public enum Axis implements IStringSerializable
{
    X("x", true),
    Y("y", false),
    Z("z", true);

    private static final Map<String, Axis> NAME_LOOKUP = new HashMap<String, Axis>();
    private final String name;
    private final boolean horizontal;

    private Axis(String name, boolean horizontal)
    {
        this.name = name;
        this.horizontal = horizontal;
    }

    /**
     * Null for an unknown name; the name is matched in lower case.
     */
    public static Axis byName(String name)
    {
        return name == null ? null : NAME_LOOKUP.get(name.toLowerCase());
    }

    public String getName()
    {
        return this.name;
    }

    public boolean isHorizontal()
    {
        return this.horizontal;
    }

    public boolean isVertical()
    {
        return !this.horizontal;
    }

    public String toString()
    {
        return this.name;
    }

    static
    {
        for (Axis axis : values())
        {
            NAME_LOOKUP.put(axis.getName(), axis);
        }
    }
}
