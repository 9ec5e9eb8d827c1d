package unnamed;

/**
 * The kind an Entity2 is made as: DEFAULT unless its maker marks it SPECIAL.
 */
public enum EntityKind {
    DEFAULT(2),
    SPECIAL(0);

    private final int rolloffFactor;

    private EntityKind(int rolloffFactor) {
        this.rolloffFactor = rolloffFactor;
    }

    /**
     * The sound library's attenuation model: 2 for linear fall-off, 0 for none.
     */
    public int getRolloffFactor() {
        return this.rolloffFactor;
    }
}
