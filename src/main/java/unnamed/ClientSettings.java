package unnamed;

/**
 * The interface options under the name the folder browser, the renderers and the detector thread
 * read them by: the one GameContext object.
 */
public class ClientSettings {
    public static final GameContext instance = GameContext.instance;
    public static final GameContext options = GameContext.instance;
}
