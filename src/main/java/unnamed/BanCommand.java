/*
 * Looks up exactly one non-empty name in the server's user cache and passes the profile it finds
 * to the player list's addToList, then notifies admins. An unknown name, or any other argument
 * shape, throws. complete suggests names of known profiles that the player list does not report as
 * listed.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;

import java.util.List;

public class BanCommand extends CommandBase {

    @Override
    public String getName() {
        return StringTable4.strings[0x36 & ~0x7f81];
    }

    public int getPermissionLevel() {
        return 3;
    }

    public String getUsage(CommandSender sender) {
        return StringTable4.strings[0xf7 & 0x473f];
    }

    public void execute(CommandSender sender, String[] args) throws CommandUsageException {
        if (args.length == 1 && args[0].length() > 0) {
            GameServer minecraftServer = GameServer.getInstance();
            GameProfile gameProfile = minecraftServer.getUserCache().getProfileByName(args[0]);

            // A cache miss throws an error that carries the typed name, so the player list is
            // never changed for an unknown name.
            if (gameProfile == null) {
                throw new CommandUsageException(StringTable4.strings[0x97e & 0x238], args[0]);
            } else {
                minecraftServer.getPlayerList().addToList(gameProfile);
                notifyAdmins(sender, this, StringTable4.strings[~0x71c6 & 0x103b], new Object[] {args[0]});
            }
        } else {
            throw new CommandUsageException2(StringTable4.strings[0x77 & ~0x71c0]);
        }
    }

    public List<String> complete(CommandSender sender, String[] args, BlockPos targetPos) {
        if (args.length == 1) {
            // With exactly one argument, the last argument is the partial name being completed.
            String s = args[args.length - 1];
            List<String> list = Lists.newArrayList();

            for (GameProfile gameProfile : GameServer.getInstance().getGameProfiles())
                if (!GameServer.getInstance().getPlayerList().isListed(gameProfile) && startsWithIgnoreCase(s, gameProfile.getName())) {
                    list.add(gameProfile.getName());
                }

            return list;
        } else {
            return null;
        }
    }
}
