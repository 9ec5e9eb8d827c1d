package unnamed;

/**
 * The kinds of minecart. The id is what old saves store; the name is the entity name each kind's
 * cart class is registered under.
 */
public enum MinecartType {
    RIDEABLE(0, "MinecartRideable"),
    CHEST(1, "MinecartChest"),
    FURNACE(2, "MinecartFurnace"),
    TNT(3, "MinecartTNT"),
    SPAWNER(4, "MinecartSpawner"),
    HOPPER(5, "MinecartHopper"),
    COMMAND_BLOCK(6, "MinecartCommandBlock");

    private final int id;
    private final String name;

    MinecartType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Unknown ids give RIDEABLE.
     */
    public static MinecartType byId(int id) {
        for (MinecartType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return RIDEABLE;
    }
}
