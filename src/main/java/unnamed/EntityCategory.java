package unnamed;

/**
 * The spawn groups a biome keeps separate lists for; chunk generators answer per group which
 * creatures may spawn at a position.
 */
public enum EntityCategory {
    MONSTER,
    CREATURE,
    AMBIENT,
    WATER_CREATURE,
    WATER_AMBIENT
}
