package unnamed;

/**
 * ConfigWidget calls this after each click that flips its expanded state, passing the new state.
 */
public interface ToggleListener
{
    /**
     * Called when a toggleable component has been toggled.
     * @param source The event source.
     * @param state The new state.
     */
    void apply(ConfigWidget source, Boolean state);
}
