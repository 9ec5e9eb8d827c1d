/*
 * Removes one name from the player list's name list when the name is longer than one character and
 * matches AnnounceCommand.PATTERN, then notifies admins. A name that fails the pattern throws a
 * syntax error, and any other argument shape throws a usage error. canUse requires the name list
 * to be enabled, and complete suggests its keys.
 */
package unnamed;

import java.util.List;

public class WhitelistAddCommand2 extends CommandBase {

    @Override
    public String getName() {
        return StringPool.strings[0x6cd & 0x62db];
    }

    public String getUsage(CommandSender sender) {
        return StringPool.strings[0xaee & 0x23ca];
    }

    public int getPermissionLevel() {
        return 3;
    }

    public void execute(CommandSender sender, String[] args) throws CommandSyntaxException {
        // A single-character name fails this length test and gets the usage error, not the pattern
        // error.
        if (args.length == 1 && args[0].length() > 1) {
            if (AnnounceCommand.PATTERN.matcher(args[0]).matches()) {
                GameServer minecraftServer = GameServer.getInstance();
                minecraftServer.getPlayerList().getNameList().removeEntry(args[0]);
                notifyAdmins(sender, this, StringPool.strings[~0x7d04 & 0x3ecb], new Object[] {args[0]});
            } else {
                throw new CommandSyntaxException(StringPool.strings[0x12cc & ~0x1d31]);
            }
        } else {
            throw new CommandUsageException2(StringPool.strings[0xadb & ~0x7d15]);
        }
    }

    public boolean canUse(CommandSender sender) {
        // isEnabled is evaluated first, so super.canUse is only checked while the list is enabled.
        return GameServer.getInstance().getPlayerList().getNameList().isEnabled() && super.canUse(sender);
    }

    public List<String> complete(CommandSender sender, String[] args, BlockPos targetPos) {
        return args.length == 1 ? getCompletions(args, GameServer.getInstance().getPlayerList().getNameList().getKeys()) : null;
    }
}
