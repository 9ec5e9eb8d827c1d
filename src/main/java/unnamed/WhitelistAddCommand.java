/*
 * Resolves a name to a GameProfile through the user cache and needs permission level 3. It adds a
 * ProfileBanEntry with the sender's name and an optional reason to the profile ban list. It then
 * disconnects that player if online and notifies admins. The command is usable only when the
 * profile ban list is enabled.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class WhitelistAddCommand extends CommandBase {
    @Override
    public String getUsage(final CommandSender sender) {
        return CommonStringTable.strings[0x103e & 0x237];
    }

    @Override
    public String getName() {
        return CommonStringTable.strings[0x37 & 0x43b5];
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) throws CommandUsageException {
        if (args.length >= 1 && args[0].length() > 0) {
            final GameServer server = GameServer.getInstance();
            // The lookup goes through the user cache rather than online players, so a name that is
            // not online can still resolve; a name the cache does not know throws with the name.
            final GameProfile profile = server.getUserCache().getProfileByName(args[0]);
            if (profile == null) {
                throw new CommandUsageException(CommonStringTable.strings[0x237 & ~0x56c0], args[0]);
            }
            String msg = null;
            // The reason is built from args[1] onward only when present; otherwise null goes into
            // the entry.
            if (args.length >= 2) {
                msg = buildMessage(sender, args, 1).getUnformattedText();
            }
            final ProfileBanEntry entry = new ProfileBanEntry(profile, null, sender.getName(), null, msg);
            server.getPlayerList().getProfileBanList().addEntry(entry);
            // The entry is added before the online check, so an offline player is only listed and
            // not disconnected.
            final ServerPlayer whitelistPlayer = server.getPlayerList().getPlayerByName(args[0]);
            if (whitelistPlayer != null) {
                whitelistPlayer.connection.disconnect(CommonStringTable.strings[0x1138 & 0x438]);
            }
            notifyAdmins(sender, this, CommonStringTable.strings[0x2ebb & ~0x3ec2], new Object[] { args[0] });
        } else {
            throw new CommandUsageException2(CommonStringTable.strings[0x59bf & 0x236]);
        }
    }

    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        // Player names are offered at every argument position.
        return args.length >= 1 ? getMatches(args, GameServer.getInstance().getPlayerNames()) : null;
    }

    @Override
    public boolean canUse(final CommandSender sender) {
        return GameServer.getInstance().getPlayerList().getProfileBanList().isEnabled() && super.canUse(sender);
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }
}
