/*
 * Disconnects a named online player with a default message or one built from the remaining
 * arguments, and notifies admins with a notice that includes the message only when one was given.
 * Requires permission level 3.
 */
package unnamed;

import java.util.List;

public class CommandRename extends CommandBase {
   @Override
   public int getPermissionLevel() {
      return 3;
   }

   @Override
   public String getName() {
      return StringTable4.strings[0x114e & 0x146];
   }

   @Override
   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      // Player names are offered at every argument position.
      return args.length >= 1 ? getCompletions(args, GameServer.getInstance().getPlayerNames()) : null;
   }

   @Override
   public String getUsage(CommandSender sender) {
      return StringTable4.strings[0xb5f & 0x71c7];
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandUsageException2, TargetNotFoundException {
      // The name must be longer than one character; an empty or single-character name gives a
      // usage error.
      if (args.length > 0 && args[0].length() > 1) {
         ServerPlayer entityplayermp = GameServer.getInstance().getPlayerList().getPlayerByName(args[0]);
         String s = StringTable4.strings[0x67e8 & ~0x7ea3];
         boolean flag = false;
         if (entityplayermp == null) {
            // An unknown player name raises a player-not-found error, not a usage error.
            throw new TargetNotFoundException();
         } else {
            if (args.length >= 2) {
               // Joins args from index 1 onward into the disconnect text.
               s = CommandBase.buildMessage(sender, args, 1).getUnformattedText();
               flag = true;
            }

            entityplayermp.connection.disconnect(s);
            if (flag) {
               CommandBase.notifyAdmins(sender, this, StringTable4.strings[0x94d & 0x416b], new Object[]{entityplayermp.getName(), s});
            } else {
               CommandBase.notifyAdmins(sender, this, StringTable4.strings[0x234b & ~0x6ea1], new Object[]{entityplayermp.getName()});
            }

         }
      } else {
         throw new CommandUsageException2(StringTable4.strings[0x4557 & ~0x7e98]);
      }
   }
}
