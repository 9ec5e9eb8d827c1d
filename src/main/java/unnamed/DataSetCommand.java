/*
 * Needs at least two arguments: the first names the player, and the rest are joined into one JSON
 * string. A JsonParseException becomes a CommandSyntaxException carrying the root cause's message,
 * or a fixed fallback string when getRootCause returns null.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.util.List;

import org.apache.commons.lang3.exception.ExceptionUtils;

/**
 * Sends a text component, parsed from JSON and resolved for the target player, to that player
 * through sendMessage.
 */
public class DataSetCommand extends CommandBase {

    @Override
    public String getName() {
        return StringTableQ.strings[0x13df & 0x2bef];
    }

    public String getUsage(CommandSender sender) {
        return StringTableQ.strings[0x17d0 & 0x2bd8];
    }

    public int getPermissionLevel() {
        return 2;
    }

    public void execute(CommandSender sender, String[] args) throws CommandUsageException {
        if (args.length >= 2) {
            EntityPlayer entityPlayer = this.resolvePlayer(sender, args[0]);
            // Joining from index 1 rebuilds JSON that the command line split across several
            // arguments.
            String s = joinArgs(args, 1);

            try {
                TextComponent iTextComponent = ComponentJson.fromJson(s);
                entityPlayer.sendMessage(ComponentResolver.resolveComponent(sender, iTextComponent, entityPlayer));
            } catch (JsonParseException e) {
                Throwable throwable = ExceptionUtils.getRootCause(e);

                // Only the root cause's message is shown, not the wrapping exception's.
                throw new CommandSyntaxException(StringTableQ.strings[0x3f1 & 0x3d5], throwable == null ? StringTableQ.strings[~0x1dc2 & 0x8d5] : throwable.getMessage());
            }
        } else {
            throw new CommandUsageException2(StringTableQ.strings[~0x6c2a & 0x7f0]);
        }
    }

    public boolean isPlayerArgument(String[] args, int index) {
        // Only the first argument is treated as a player.
        return index == 0;
    }

    public List<String> complete(CommandSender sender, String[] args, BlockPos targetPos) {
        return args.length == 1 ? getCompletions(args, GameServer.getInstance().getPlayerNames()) : null;
    }
}
