/*
 * Sends all arguments as one component to every player, wrapped with the sender's display name; it
 * needs permission level 0. Player names are completed at any position.
 */
package unnamed;

import java.util.List;

public class TellCommand extends CommandBase {
    @Override
    public String getUsage(final CommandSender sender) {
        return CommonStringTable.strings[0x17b & 0x21fe];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args)
            throws CommandUsageException2, TargetNotFoundException {
        // Any argument at all is enough, even an empty first word, unlike BroadcastCommand.
        if (args.length <= 0) {
            throw new CommandUsageException2(CommonStringTable.strings[0x137b & ~0x7685]);
        }
        // The final flag is true only when the sender is not an EntityPlayer.
        final TextComponent msg = buildComponent(sender, args, 0, !(sender instanceof EntityPlayer));
        GameServer.getInstance().getPlayerList().sendToAllPlayers(
                new ChatMessage(CommonStringTable.strings[~0x7a04 & 0x417b], sender.getDisplayName(), msg));
    }

    @Override
    public int getPermissionLevel() {
        return 0;
    }

    @Override
    public String getName() {
        return CommonStringTable.strings[~0x5a86 & 0x4b7d];
    }

    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        return getMatches(args, GameServer.getInstance().getPlayerNames());
    }
}
