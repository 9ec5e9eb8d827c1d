package unnamed;

/**
 * What a ray trace hit: nothing, a block face or an entity.
 */
public enum PlacementKind {
    MISS,
    BLOCK,
    ENTITY;
}
