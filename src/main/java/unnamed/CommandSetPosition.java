/*
 * Sets a player's position to a given block position or to the player's own current block
 * position, then notifies admins with the name and coordinates.
 */
package unnamed;

import java.util.List;

public class CommandSetPosition extends CommandBase {
   @Override
   public List<String> complete(CommandSender sender, String[] args, BlockPos pos) {
      return args.length == 1 ? getCompletions(args, GameServer.getInstance().getPlayerNames()) : (args.length > 1 && args.length <= 4 ? CommandBase.getCoordinateSuggestions(args, 1, pos) : null);
   }

   @Override
   public String getName() {
      return StringTable.strings[0x36bb & ~0x3cd0];
   }

   @Override
   public String getUsage(CommandSender sender) {
      return StringTable.strings[0x522d & 0x2ac];
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public void execute(CommandSender sender, String[] args) throws CommandUsageException2, InvalidNumberException, TargetNotFoundException {
      // Accepted lengths are 0, 1 or at least 4; two or three arguments form an incomplete
      // position.
      if (args.length > 1 && args.length < 4) {
         throw new CommandUsageException2(StringTable.strings[~0x75d3 & 0x427e]);
      } else {
         // With no arguments the sender itself must be a player.
         ServerPlayer entityplayermp = args.length > 0 ? CommandBase.resolvePlayer(sender, args[0]) : CommandBase.asPlayer(sender);
         // Coordinates come from args[1] to args[3]; without them the player's own position is
         // used.
         BlockPos blockpos = args.length > 3 ? CommandBase.getPosition(sender, args, 1, true) : entityplayermp.getPosition();
         // A player with a null world is skipped with no notice.
         if (entityplayermp.world != null) {
            entityplayermp.setPosition(blockpos, true);
            CommandBase.notifyAdmins(sender, this, StringTable.strings[0x6ef & 0x132d], new Object[]{entityplayermp.getName(), blockpos.getX(), blockpos.getY(), blockpos.getZ()});
         }

      }
   }

   @Override
   public boolean isPlayerArgument(String[] args, int i) {
      return i == 0;
   }
}
