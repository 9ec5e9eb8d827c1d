package unnamed;

/**
 * Stats the server counts by name. Leaving the game is the registry's one plain count that is
 * registered terminal.
 */
public final class Stats {
    public static final Stat LEAVE_GAME = NodeRegistry.plainNodeY;
}
