/*
 * Takes exactly one non-empty name and needs permission level 3. It looks the name up in the op
 * list, removes that profile with removeOp and notifies admins. An unknown name throws
 * CommandUsageException carrying the name, and a wrong argument count throws the usage exception.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class PardonCommand extends CommandBase {
    @Override
    public String getName() {
        return StringTable.strings[0x1bef & 0x23a9];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return StringTable.strings[0x43ab & 0x7aa];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandUsageException {
        if (args.length == 1 && args[0].length() > 0) {
            final GameServer server = GameServer.getInstance();
            final GameProfile profile = server.getPlayerList().getOpList().getOpProfile(args[0]);
            if (profile == null) {
                throw new CommandUsageException(StringTable.strings[~0x7c04 & 0x67ab], args[0]);
            }
            server.getPlayerList().removeOp(profile);
            notifyAdmins(sender, this, StringTable.strings[0x4fac & ~0x7c43], new Object[] { args[0] });
        } else {
            throw new CommandUsageException2(StringTable.strings[0x3aa & 0x27ba]);
        }
    }

    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        // Completes the single argument from the current op names.
        return args.length == 1 ? getMatches(args, GameServer.getInstance().getPlayerList().getOpNames()) : null;
    }
}
