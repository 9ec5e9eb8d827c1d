/*
 * Implements a command that replaces slots in a player's inventory through replaceSlots. It
 * resolves the target player, item, two integer values and a parsed tag from optional arguments,
 * then syncs the inventory and reports how many slots changed.
 */
package unnamed;

import java.util.List;

public class ReplaceCommand extends CommandBase {

	@Override
	public int getPermissionLevel() {
		return 2;
	}

	@Override
	public String getName() {
		return MessageKeys.strings[~0x3c85 & 0x133a];
	}

	@Override
	public String getUsage(CommandSender player) {
		return MessageKeys.strings[0x43bf & 0x233b];
	}

	@Override
	public void execute(CommandSender player, String[] args) throws CommandUsageException {
		// With no arguments the sender must itself be a player; otherwise args[0] names the
		// target. Omitted later arguments default to null or -1, and -1 is also the lowest value
		// accepted.
		ServerPlayer p = args.length == 0 ? asPlayer(player) : resolvePlayer(player, args[0]);
		Item item = args.length >= 2 ? getItemByName(player, args[1]) : null;
		int data = args.length >= 3 ? parseIntMin(args[2], -1) : -1;
		int count = args.length >= 4 ? parseIntMin(args[3], -1) : -1;
		CompoundTag nbt = null;
		if (args.length >= 5) {
			try {
				nbt = TagParser.parse(joinArgs(args, 4));
			} catch (ParseException2 e) {
				throw new CommandUsageException(MessageKeys.strings[0x277e & ~0x3cc3], new Object[] { e.getMessage() });
			}
		}

		int i = p.inventory.replaceSlots(item, data, count, nbt);
		p.inventoryContainer.detectAndSendChanges();
		if (!p.abilities.isCreativeMode) {
			p.refreshInventory();
		}

		player.setStat(CommandResultType.AFFECTED_BLOCKS, i);
		// The stat is set before the throw, so a run that changed nothing still records 0.
		if (i == 0) {
			throw new CommandUsageException(MessageKeys.strings[~0x3840 & 0x37d], new Object[] { p.getName() });
		} else {
			// A count of 0 reports only to the sender; any other count is broadcast through
			// notifyAdmins.
			if (count == 0) {
				player.sendMessage(new ChatMessage(MessageKeys.strings[0x233f & 0x533e], p.getName(), Integer.valueOf(i)));
			} else {
				notifyAdmins(player, this, MessageKeys.strings[0x33f & 0x4f3f], new Object[] { p.getName(), Integer.valueOf(i) });
			}
		}
	}

	@Override
	public List<String> complete(CommandSender player, String[] args, BlockPos choiceFor) {
		return args.length == 1
				? getCompletions(args, this.getWorldNames())
				: (args.length == 2 ? getMatches(args, Item.registry.keySet()) : null);
	}

	protected String[] getWorldNames() {
		return GameServer.getInstance().getPlayerNames();
	}

	@Override
	public boolean isPlayerArgument(String[] args, int index) {
		return index == 0;
	}

}
