package unnamed;

/**
 * Kinds of mob head by item damage, 0 to 4. Damage outside that range reads as the first kind.
 */
public enum SkullTypes
{
    SKELETON("skeleton"),
    WITHER("wither"),
    ZOMBIE("zombie"),
    PLAYER("char"),
    CREEPER("creeper");

    private final String name;

    private SkullTypes(String name)
    {
        this.name = name;
    }

    public String getName()
    {
        return this.name;
    }

    public static SkullTypes lookup(int damage)
    {
        SkullTypes[] types = values();
        return damage >= 0 && damage < types.length ? types[damage] : types[0];
    }
}
