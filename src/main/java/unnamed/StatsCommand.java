/*
 * Sends two messages and records a result; it needs permission level 0. The first message carries
 * getCurrentPlayerCount and getPlayerCountOnline. The second is the player list string, whose flag
 * is true when the first argument equals a fixed keyword, ignoring case.
 */
package unnamed;

public class StatsCommand extends CommandBase {
    @Override
    public String getName() {
        return StringTable.strings[0x151 & 0x371];
    }

    @Override
    public int getPermissionLevel() {
        return 0;
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) {
        final int stat = GameServer.getInstance().getCurrentPlayerCount();
        sender.sendMessage(new ChatMessage(StringTable4.strings[~0x7c6a & 0xfbd], stat,
                GameServer.getInstance().getPlayerCountOnline()));
        sender.sendMessage(new ItemMinecartNamed(GameServer.getInstance().getPlayerList()
                .getPlayerListString(args.length > 0 && StringTable4.strings[0x27b6 & 0x3de].equalsIgnoreCase(args[0]))));
        // The recorded QUERY_RESULT is the first count, not the online count.
        sender.setStat(CommandResultType.QUERY_RESULT, stat);
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return StringTable4.strings[0x279e & 0x13b4];
    }
}
