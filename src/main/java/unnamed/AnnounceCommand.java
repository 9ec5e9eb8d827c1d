/*
 * Takes a target and optional reason text, adds a HostEntry to the player list's banned-IP list,
 * disconnects the matching players and notifies admins. The target is either an address matching
 * PATTERN or the name of an online player, whose address is used instead. execute works out the
 * address, and announce updates the list, disconnects players and sends the notice. canUse also
 * requires the banned-IP list to be enabled.
 */
package unnamed;

import java.util.List;
import java.util.regex.Pattern;

public class AnnounceCommand extends CommandBase {
    public static final Pattern PATTERN = Pattern.compile(StringTable.strings[0x2e0b & 0x4209]);

    @Override
    public void execute(final CommandSender sender, final String[] args)
            throws CommandUsageException2, TargetNotFoundException {
        // The first argument must be longer than one character, so a lone "x" throws the usage
        // exception just like no arguments.
        if (args.length >= 1 && args[0].length() > 1) {
            TextComponent text = null;
            // Reason text is built from args[1] onward only when it exists; otherwise null goes
            // into the entry.
            if (args.length >= 2) {
                text = buildMessage(sender, args, 1);
            }
			if (PATTERN.matcher(args[0]).matches()) {
				announce(sender, args[0], text == null ? null : text.getUnformattedText());
			} else {
				// A name that is not online throws TargetNotFoundException before any list change.
				ServerPlayer player = GameServer.getInstance().getPlayerList().getPlayerByName(args[0]);
				if (player == null) {
					throw new TargetNotFoundException(StringTable.strings[0x31d & 0x287]);
				}

				announce(sender, player.getAddress(), text == null ? null : text.getUnformattedText());
			}
        } else {
            throw new CommandUsageException2(StringTable.strings[~0x5d9b & 0xe07]);
        }
    }

    @Override
    public String getName() {
        return StringTable.strings[0xa53 & 0x307];
    }

    protected void announce(final CommandSender sender, final String ipAddress, final String reason) {
        HostEntry entry = new HostEntry(ipAddress, null, sender.getName(), null, reason);
        GameServer.getInstance().getPlayerList().getBannedIps().addEntry(entry);
        // Players to disconnect are found by passing the address to getPlayersByName; each one is
        // disconnected and its name is collected for the notice.
        List<ServerPlayer> kickList = GameServer.getInstance().getPlayerList().getPlayersByName(ipAddress);
        String[] kickListNames = new String[kickList.size()];
		int playerIndex = 0;
		for (ServerPlayer player : kickList) {
			player.connection.disconnect(StringTable.strings[0x4a06 & 0x12a6]);
			kickListNames[playerIndex++] = player.getName();
        }
        // With no one disconnected, the notice carries only the address; otherwise it carries the
        // address and the comma-joined names.
        if (kickList.isEmpty()) {
            notifyAdmins(sender, this, StringTable.strings[0xa2f & 0x287], new Object[] { ipAddress });
        } else {
            notifyAdmins(sender, this, StringTable.strings[0x4e0c & 0x2288],
                    new Object[] { ipAddress, joinWithCommas(kickListNames) });
        }
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return StringTable.strings[~0x7df8 & 0x6e4];
    }

    @Override
    public boolean canUse(final CommandSender sender) {
        // The banned-IP list must be enabled and the base permission check must pass.
        return GameServer.getInstance().getPlayerList().getBannedIps().isEnabled() && super.canUse(sender);
    }

    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        return args.length == 1 ? getMatches(args, GameServer.getInstance().getPlayerNames()) : null;
    }
}
