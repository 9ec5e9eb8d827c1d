/*
 * Removes one profile from the player list's profile list after findProfile resolves the single
 * non-empty name argument. An unknown name throws an error that carries that name. canUse also
 * requires the profile list to report isEnabled, and complete suggests the list's keys.
 */
package unnamed;

import com.mojang.authlib.GameProfile;

import java.util.List;

public class OpCommand extends CommandBase {

    @Override
    public String getName() {
        return StringTable5.strings[~0x3e88 & 0x11af];
    }

    public int getPermissionLevel() {
        return 3;
    }

    public String getUsage(CommandSender sender) {
        return StringTable5.strings[0x29a8 & 0x13c];
    }

    public void execute(CommandSender sender, String[] args) throws CommandUsageException {
        if (args.length == 1 && args[0].length() > 0) {
            GameServer minecraftServer = GameServer.getInstance();
            GameProfile gameProfile = minecraftServer.getPlayerList().getProfileList().findProfile(args[0]);

            // The removal only happens once the name has resolved to a profile.
            if (gameProfile == null) {
                throw new CommandUsageException(StringTable5.strings[0x32b & ~0x6e56], args[0]);
            } else {
                minecraftServer.getPlayerList().getProfileList().removeEntry(gameProfile);
                notifyAdmins(sender, this, StringTable5.strings[0x52b & ~0x4e95], new Object[] {args[0]});
            }
        } else {
            throw new CommandUsageException2(StringTable5.strings[0x257a & 0x1928]);
        }
    }

    public boolean canUse(CommandSender sender) {
        // The && short-circuits: when the list is not enabled, super.canUse is never evaluated.
        return GameServer.getInstance().getPlayerList().getProfileList().isEnabled() && super.canUse(sender);
    }

    public List<String> complete(CommandSender sender, String[] args, BlockPos targetPos) {
        return args.length == 1 ? getCompletions(args, GameServer.getInstance().getPlayerList().getProfileList().getKeys()) : null;
    }
}
