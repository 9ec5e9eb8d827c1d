/*
 * Turns all arguments, starting at index 0, into one text component and sends it to every player,
 * wrapped in a ChatMessage with the sender's display name; it needs permission level 1.
 */
package unnamed;

import java.util.List;

public class BroadcastCommand extends CommandBase {

	@Override
    public String getName() {
        return StringTable2.strings[~0x6f18 & 0x836];
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return StringTable2.strings[~0x7f98 & 0x6b7];
    }

    @Override
    public int getPermissionLevel() {
        return 1;
    }

    @Override
    public void execute(final CommandSender sender, final String[] args)
            throws CommandUsageException2, TargetNotFoundException {
        // A missing or empty first argument throws the usage exception.
        if (args.length > 0 && args[0].length() > 0) {
            final TextComponent msg = buildComponent(sender, args, 0, true);
            GameServer.getInstance().getPlayerList()
            .sendToAllPlayers(new ChatMessage(StringTable2.strings[~0x7d57 & 0x5068], sender.getDisplayName(), msg));
        } else {
            throw new CommandUsageException2(StringTable2.strings[0x20b7 & 0xd27]);
        }
    }

    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        // Player names are offered at every argument position, not just the first.
        return args.length >= 1 ? getMatches(args, GameServer.getInstance().getPlayerNames()) : null;
    }
}
