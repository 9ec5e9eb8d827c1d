package unnamed;

/**
 * The interface options under the name the container screens read them by: instance.settings is
 * the one GameContext object.
 */
public class ClientMain {
    public static final ClientMain instance = new ClientMain();
    public final GameContext settings = GameContext.instance;
}
