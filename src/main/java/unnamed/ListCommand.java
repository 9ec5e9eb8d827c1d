/*
 * Reports one of two lists held by the player list and needs permission level 3. The IP ban
 * entries are used when the first argument equals a fixed keyword, ignoring case, and the profile
 * ban entries otherwise. Either way it sends a count message followed by the comma-joined entry
 * names. The command is usable only when at least one of the two lists is enabled.
 */
package unnamed;

import java.util.List;

public class ListCommand extends CommandBase {
    @Override
    public String getName() {
        return MessageKeys.strings[~0x7904 & 0x19b];
    }

    @Override
    public String getUsage(final CommandSender sender) {
        return MessageKeys.strings[~0x6e63 & 0x9d];
    }

    @Override
    public int getPermissionLevel() {
        return 3;
    }

    @Override
    public void execute(final CommandSender sender, final String[] args) {
        // No argument, or any other word, falls through to the profile ban list.
        if (args.length >= 1 && args[0].equalsIgnoreCase(MessageKeys.strings[0x22dd & 0x9d])) {
            sender.sendMessage(new ChatMessage(MessageKeys.strings[0x19e & 0x20ff],
                    GameServer.getInstance().getPlayerList().getIpBanList().getEntryNames().length));
            sender.sendMessage(new ItemMinecartNamed(
                    joinWithCommas(GameServer.getInstance().getPlayerList().getIpBanList().getEntryNames())));
        } else {
            sender.sendMessage(new ChatMessage(MessageKeys.strings[~0x7760 & 0x249f],
                    GameServer.getInstance().getPlayerList().getProfileBanList().getEntryNames().length));
            sender.sendMessage(new ItemMinecartNamed(joinWithCommas(
                    GameServer.getInstance().getPlayerList().getProfileBanList().getEntryNames())));
        }
    }

    @Override
    public boolean canUse(final CommandSender sender) {
        // Either list being enabled is enough, but the base permission check must also pass.
        return (GameServer.getInstance().getPlayerList().getIpBanList().isEnabled()
                || GameServer.getInstance().getPlayerList().getProfileBanList().isEnabled()) && super.canUse(sender);
    }

    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        // Only the first argument gets completions, drawn from the two fixed keywords.
        return (args.length == 1)
                ? getCompletions(args, new String[] { MessageKeys.strings[0x10e3 & 0xb0],
                        MessageKeys.strings[~0x5162 & 0x509d] })
                : null;
    }
}
