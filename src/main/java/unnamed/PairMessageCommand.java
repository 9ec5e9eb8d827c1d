/*
 * Sends the text from args[1] onward to the player named in args[0]; it needs permission level 0
 * and has two aliases. The recipient gets a message carrying the sender's display name, and the
 * sender gets one carrying the recipient's display name. Both messages are styled subdued.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class PairMessageCommand extends CommandBase {
    @Override
    public String getUsage(final CommandSender sender) {
        return ChatStringTable.strings[0x72f4 & 0x2e7];
    }

    @Override
    public List<String> getAliases() {
        return Arrays.asList(StringTable4.strings[0x3bc & 0x13e5], ChatStringTable.strings[0x12e3 & 0x6be3]);
    }

    @Override
    public int getPermissionLevel() {
        return 0;
    }

    @Override
    public void execute(final CommandSender sender, final String[] args)
            throws CommandUsageException2, TargetNotFoundException {
        // Both a target and at least one word of text are required.
        if (args.length < 2) {
            throw new CommandUsageException2(ChatStringTable.strings[0x12ee & ~0x5d1a]);
        }
        final EntityPlayer player = resolvePlayer(sender, args[0]);
        // Messaging yourself is rejected after the name resolves, using TargetNotFoundException.
        if (player == sender) {
            throw new TargetNotFoundException(ChatStringTable.strings[0x22e7 & 0x7e5]);
        }
        // The final flag is true only when the sender is not an EntityPlayer.
        final TextComponent msg = buildComponent(sender, args, 1, !(sender instanceof EntityPlayer));
        final ChatMessage extract1 = new ChatMessage(ChatStringTable.strings[0x42ff & 0x7e6],
                sender.getDisplayName(), msg.createCopy());
        final ChatMessage extract2 = new ChatMessage(ChatStringTable.strings[~0x3d18 & 0x1eff],
                player.getDisplayName(), msg.createCopy());
        extract1.getStyle().setActionTarget(ActionTarget.SUBDUED).setEnabled(true);
        extract2.getStyle().setActionTarget(ActionTarget.SUBDUED).setEnabled(true);
        player.sendMessage(extract1);
        sender.sendMessage(extract2);
    }

    @Override
    public boolean isPlayerArgument(final String[] args, final int index) {
        return index == 0;
    }

    @Override
    public List<String> complete(final CommandSender sender, final String[] args, final BlockPos pos) {
        return getMatches(args, GameServer.getInstance().getPlayerNames());
    }

    @Override
    public String getName() {
        return ChatStringTable.strings[0x24e8 & ~0x7f97];
    }
}
