package unnamed;

/**
 * The kind of creature a living entity is; some enchantments deal extra damage to one kind.
 */
public enum MobType {
    UNDEFINED,
    UNDEAD,
    ARTHROPOD
}
