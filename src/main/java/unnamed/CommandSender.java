/*
 * Source of a command: it gives its name, position and world, receives messages, records result
 * statistics and answers permission-level checks.
 */
package unnamed;

public interface CommandSender {

	public String getName();

	public TextComponent getDisplayName();

	public void sendMessage(TextComponent message);

	public BlockPos getPosition();

	public World getEntityWorld();

	public Vec3 getPositionVector();

	public Entity getCommandSenderEntity();

	public boolean notifiesOps();

	public void setStat(CommandResultType stat, int value);

	public boolean hasPermission(int permissions, String command);

}
