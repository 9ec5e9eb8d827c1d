package unnamed;

/**
 * The kind an Entity2 is made as: DEFAULT unless its maker marks it SPECIAL.
 */
public enum EntityKind {
    DEFAULT,
    SPECIAL
}
