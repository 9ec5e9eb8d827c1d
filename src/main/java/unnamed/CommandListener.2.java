package unnamed;

/**
 * Receives the sender, the command, a permission level, and a message name with its format
 * arguments.
 */
public interface CommandListener {

	public void send(CommandSource sender, Command command, int permissions, String name, Object... arguments);

}
