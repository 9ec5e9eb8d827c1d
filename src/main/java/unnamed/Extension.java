package unnamed;

/**
 * The kind of endpoint a provider reached. ANY stands for no preference and is also the answer for
 * a name that matches no other kind.
 */
public enum Extension {
    CANARY,
    PTB,
    STABLE,
    ANY;

    public static Extension fromName(final String name) {
        for (final Extension type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return ANY;
    }
}
