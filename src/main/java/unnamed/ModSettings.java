package unnamed;

/**
 * The interface options under the name the tab list reads them by: the one GameContext object.
 */
public class ModSettings {
    public static final GameContext instance = GameContext.instance;
}
