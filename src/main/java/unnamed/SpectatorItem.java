package unnamed;

/**
 * One entry of the spectator menu bar: its name, whether it can be chosen now, and how its icon
 * is drawn.
 */
public interface SpectatorItem {
    TextComponent getName();

    boolean isEnabled();

    /**
     * Draws the icon at the current position with the given brightness and alpha.
     */
    void renderIcon(float brightness, int alpha);

    /** Chosen again once selected: does what the entry offers. */
    void select(SpectatorMenu menu);
}
