/*
 * Sets the server's game type from the first argument and reports it to admins under a key built
 * from the mode's name.
 */
package unnamed;

public class ReloadChunkCommand extends GameModeCommand
{
	@Override
	public String getName()
	{
		return StringTableQ.strings[0x10ff & ~0x7f2a];
	}

	protected void resetEntities(GameMode gameType)
	{
		GameServer mcServer = GameServer.getInstance();
		mcServer.setGameType(gameType);

		// When the game mode is forced, each online player also gets onTrade with the new mode and
		// has its fall distance reset to 0.
		if (mcServer.isGameModeForced())
		{
			for (final ServerPlayer entityPlayerMP : GameServer.getInstance().getPlayerList().getPlayers())
			{
				entityPlayerMP.onTrade(gameType);
				entityPlayerMP.fallDistance = 0.0F;
			}
		}
	}

	@Override
	public String getUsage(CommandSender sender)
	{
		return StringTableQ.strings[0x31f6 & 0x48de];
	}

	@Override
	public void execute(CommandSender sender, String[] args) throws InvalidNumberException, CommandUsageException2
	{
		if (args.length <= 0)
		{
			throw new CommandUsageException2(StringTableQ.strings[0x4d7 & 0x12de]);
		}
		else
		{
			GameMode gameType = this.parseGameMode(sender, args[0]);
			this.resetEntities(gameType);
			notifyAdmins(sender, this, StringTableQ.strings[~0x7528 & 0x1d7], new Object[] {new ChatMessage(StringTableQ.strings[0xd8 & 0x73dc] + gameType.getName())});
		}
	}
}
