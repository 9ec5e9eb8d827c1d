/*
 * Builds the server's command set and is the listener CommandBase uses for admin notices. The
 * constructor registers a fixed list of commands. It adds a second group only when isSpawnAnimals
 * is true, or SeedCommand when it is false, and then installs itself with setListener. send
 * delivers one notice to eligible online players, to the server console when a game rule allows
 * it, and back to the sender.
 */
package unnamed;

import java.util.Iterator;

public class CommandRegistry extends CommandHandler implements CommandListener {
	public CommandRegistry() {
		this.registerCommand(new TimeCommand());
		this.registerCommand(new GameModeCommand());
		this.registerCommand(new DifficultyCommand());
		this.registerCommand(new ReloadChunkCommand());
		this.registerCommand(new KillCommand());
		this.registerCommand(new ToggleCommand());
		this.registerCommand(new TimeCommand2());
		this.registerCommand(new ExperienceCommand());
		this.registerCommand(new TeleportCommand2());
		this.registerCommand(new GiveCommand());
		this.registerCommand(new CommandSetInventorySlot());
		this.registerCommand(new AttributeCommand());
		this.registerCommand(new ForceLoadCommand());
		this.registerCommand(new SetBlockStateCommand());
		this.registerCommand(new CommandParticle());
		this.registerCommand(new TellCommand());
		this.registerCommand(new CommandTime());
		this.registerCommand(new HelpCommand());
		this.registerCommand(new ProfileCommand());
		this.registerCommand(new PairMessageCommand());
		this.registerCommand(new BroadcastCommand());
		this.registerCommand(new CommandSetPosition());
		this.registerCommand(new SetSpawnCommand());
		this.registerCommand(new GameRuleCommand());
		this.registerCommand(new ReplaceCommand());
		this.registerCommand(new EntityDataCommand());
		this.registerCommand(new SpreadCommand());
		this.registerCommand(new CommandAddWaypoint());
		this.registerCommand(new ScoreboardCommand());
		this.registerCommand(new TeleportCommand());
		this.registerCommand(new ScoreCommand());
		this.registerCommand(new PermissionCommand());
		this.registerCommand(new SummonCommand());
		this.registerCommand(new SetBlockCommand());
		this.registerCommand(new FillCommand());
		this.registerCommand(new FillCommand2());
		this.registerCommand(new CloneCommand());
		this.registerCommand(new BlockDataCommand());
		this.registerCommand(new TestForBlockCommand());
		this.registerCommand(new DataSetCommand());
		this.registerCommand(new WorldBorderCommand());
		this.registerCommand(new DataTagCommand());
		this.registerCommand(new DataMergeCommand());
		if (GameServer.getInstance().isSpawnAnimals()) {
			this.registerCommand(new BanCommand());
			this.registerCommand(new PardonCommand());
			this.registerCommand(new SaveAllCommand2());
			this.registerCommand(new SaveAllCommand());
			this.registerCommand(new SaveOnCommand());
			this.registerCommand(new SaveOffCommand());
			this.registerCommand(new AnnounceCommand());
			this.registerCommand(new WhitelistAddCommand2());
			this.registerCommand(new WhitelistAddCommand());
			this.registerCommand(new ListCommand());
			this.registerCommand(new OpCommand());
			this.registerCommand(new CommandRename());
			this.registerCommand(new StatsCommand());
			this.registerCommand(new ServerManageCommand());
			this.registerCommand(new CommandSetTickRate());
		} else {
			this.registerCommand(new SeedCommand());
		}

		// This runs after every registration, so notices from the registered commands pass through
		// send below.
		CommandBase.setListener(this);
	}

	@Override
	public void send(CommandSender sender, Command command, int flags, String message, Object... args) {
		// When the sender does not notify ops, no player receives the notice, but the console and
		// sender steps below still run.
		boolean broadcastAdmin = true;
		GameServer server = GameServer.getInstance();
		if (!sender.notifiesOps()) {
			broadcastAdmin = false;
		}

		// The notice wraps the formatted message with the sender's name and is styled subdued and
		// italic; the sender's own copy at the end is the plain message.
		TextComponent text = new ChatMessage(StringTable3.strings[~0x2e63 & 0x4fd],
				sender.getName(), new ChatMessage(message, args));
		text.getStyle().setColor(ActionTarget.SUBDUED);
		text.getStyle().setItalic(Boolean.valueOf(true));
		if (broadcastAdmin) {
			Iterator<EntityPlayer> opIterator = server.getPlayerList().getOnlinePlayers().iterator();

			while (opIterator.hasNext()) {
				EntityPlayer player = opIterator.next();
				// A player receives the notice only if it is not the sender and passes
				// canBypassWhitelist, and command.canUse(sender) holds; that last check gives the
				// same answer for every player.
				if (player != sender && server.getPlayerList().canBypassWhitelist(player.getGameProfile())
						&& command.canUse(sender)) {
					boolean isServer = sender instanceof GameServer && GameServer.getInstance().isDedicated();
					boolean isRCon = sender instanceof StringBufferSink && GameServer.getInstance().isCommandBlockEnabled();
					// A GameServer sender passes only on a dedicated server, and a
					// StringBufferSink only when isCommandBlockEnabled is true; any other sender
					// type always passes.
					if (isServer || isRCon || !(sender instanceof StringBufferSink) && !(sender instanceof GameServer)) {
						player.sendMessage(text);
					}
				}
			}
		}

		// The console copy is sent only when the sender is not the server itself and the rule read
		// from worlds[0] is true, so the first world must exist.
		if (sender != server && server.worlds[0].getGameRules().getBoolean(ShaderStringTable.strings[0x738 & 0x2279])) {
			server.sendMessage(text);
		}

		boolean sendFeedback = server.worlds[0].getGameRules().getBoolean(CommonStringTable.strings[0x16ee & 0x22ac]);
		// A PersistentSender's own notify flag replaces the game rule.
		if (sender instanceof PersistentSender) {
			sendFeedback = ((PersistentSender)sender).isNotify();
		}

		// Bit 1 of flags suppresses feedback to the sender, but a GameServer sender always gets
		// it; for example, flags=1 with the rule true sends nothing unless the sender is the
		// server.
		if ((flags & 1) != 1 && sendFeedback || sender instanceof GameServer) {
			sender.sendMessage(new ChatMessage(message, args));
		}
	}
}
