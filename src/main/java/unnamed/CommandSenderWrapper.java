/*
 * Lets a command run as an entity at a chosen position while the original sender keeps its
 * permissions and receives the messages. Name, display name, world, stats and the sender entity
 * come from the wrapped entity. Permission checks and chat go to the delegate. Block and vector
 * positions come from values fixed at construction. TeleportCommand builds one per execution and
 * passes it to the server's command manager.
 */
package unnamed;

class CommandSenderWrapper implements CommandSender
{
	final TeleportCommand owner;

	final double posX;

	final double posY;

	final BlockPos position;

	final double posZ;

	final CommandSender delegate;

	final Entity entity;

	@Override
	public TextComponent getDisplayName()
	{
		return this.entity.getDisplayName();
	}

	@Override
	public boolean hasPermission(int rank, String name)
	{
		return this.delegate.hasPermission(rank, name);
	}

	@Override
	public String getName()
	{
		return this.entity.getName();
	}
	
	CommandSenderWrapper(TeleportCommand owner, Entity entity, CommandSender delegate, BlockPos position, double x, double y, double z)
	{
		this.owner = owner;
		this.entity = entity;
		this.delegate = delegate;
		this.position = position;
		this.posX = x;
		this.posY = y;
		this.posZ = z;
	}

	@Override
	public BlockPos getPosition()
	{
		return this.position;
	}

	@Override
	public void setStat(CommandResultType result, int stat)
	{
		this.entity.setStat(result, stat);
	}

	@Override
	public World getEntityWorld()
	{
		return this.entity.world;
	}

	@Override
	public boolean notifiesOps()
	{
		GameServer server = GameServer.getInstance();
		// Returns true when no server instance exists; otherwise it reads a boolean game rule from
		// the server's first world.
		return (server == null) || (server.worlds[0].getGameRules().getBoolean(ShaderStringTable.strings[0x4237 & ~0x5981]));
	}

	@Override
	public Vec3 getPositionVector()
	{
		// Builds a new vector on each call from the stored doubles, not from the entity's current
		// position.
		return new Vec3(this.posX, this.posY, this.posZ);
	}

	@Override
	public Entity getCommandSenderEntity()
	{
		return this.entity;
	}

	@Override
	public void sendMessage(TextComponent textComponent) {
		this.delegate.sendMessage(textComponent);
	}
}
