/*
 * Command that adds experience points to a player, or changes the player's food level when the
 * amount ends with one of two suffixes. The target is the player named by the second argument, or
 * else the sender. The value before the change is reported as the query result, and admins are
 * notified of the change.
 */
package unnamed;

import java.util.List;

public class ExperienceCommand
extends CommandBase {

	@Override
	public String getName() {
		return StringTable3.strings[0x2bd9 & 0x3d8];
	}

	@Override
	public int getPermissionLevel() {
		return 2;
	}

	@Override
	public String getUsage(CommandSender sender) {
		return StringTable3.strings[0x13dd & 0x23f9];
	}

	@Override
	public void execute(CommandSender sender, String[] args)
	throws CommandUsageException {
		// The amount is required; an optional second argument names the target player.
		if(args.length <= 0)
			throw new CommandUsageException2(StringTable3.strings[0x23d9 & 0x1ff9]);

		String value = args[0];
		boolean points = value.endsWith(Phrases.values[0xb9b & 0x43d0])
				|| value.endsWith(Phrases.values[~0x6f93 & 0xb7b]);
		// The length check leaves a lone one-character suffix whole, so it goes to parseInt
		// unchanged instead of becoming an empty string.
		if(points && value.length() > 1)
			value = value.substring(0, value.length()-1);

		// The sign picks add or remove, and i keeps only the magnitude: "-5" gives remove true and
		// i 5, which then becomes addFood(-5) in the suffix branch.
		int i = parseInt(value);
		boolean remove = i < 0;
		if(remove)
			i *= -1;
		EntityPlayer player = args.length > 1
				? resolvePlayer(sender, args[1])
				: asPlayer(sender);

		if(points) {
			sender.setStat(CommandResultType.QUERY_RESULT, player.foodLevel);
			if(remove) {
				player.addFood(-i);
				notifyAdmins(sender, this, StringTable3.strings[0x3da & 0x27db], Integer.valueOf(i), player.getName());
			}
			else {
				player.addFood(i);
				notifyAdmins(sender, this, StringTable3.strings[0x23db & ~0x7c24], Integer.valueOf(i), player.getName());
			}
		}
		else {
			sender.setStat(CommandResultType.QUERY_RESULT, player.totalExperience);
			// Removing experience is rejected, and this happens after the stat has already been
			// set.
			if(remove)
				throw new CommandUsageException(StringTable3.strings[~0x7c23 & 0x13fe]);

			player.addExperiencePoints(i);
			notifyAdmins(sender, this, StringTable3.strings[0x43df & ~0x7c22], Integer.valueOf(i), player.getName());
		}
	}

	@Override
	public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
		return args.length == 2
				?getCompletions(args, getPlayerNames())
				:null;
	}

	/**
	 * Only the second argument names a player, which matches the completions offered when there
	 * are two arguments.
	 */
	@Override
	public boolean isPlayerArgument(String[] args, int index) {
		return index == 1;
	}

	protected String[] getPlayerNames() {
		return GameServer.getInstance().getPlayerNames();
	}

}
