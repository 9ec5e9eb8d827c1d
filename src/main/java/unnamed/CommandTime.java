/*
 * Sends the sender a chat message carrying the seed of a world.
 */
package unnamed;

public class CommandTime extends CommandBase {
   @Override
   public boolean canUse(CommandSender sender) {
      // Usable by anyone once isWorldSeedSet is true; otherwise the normal permission check
      // applies.
      return GameServer.getInstance().isWorldSeedSet() || super.canUse(sender);
   }

   @Override
   public int getPermissionLevel() {
      return 2;
   }

   @Override
   public String getUsage(CommandSender sender) {
      return StringTableQ.strings[0x42af & 0x23ff];
   }

   @Override
   public String getName() {
      return StringTableQ.strings[~0x5c51 & 0x12af];
   }

   @Override
   public void execute(CommandSender sender, String[] args) {
      // A player sender gets its own world's seed; any other sender gets world 0.
      World world = sender instanceof EntityPlayer ? ((EntityPlayer)sender).world : GameServer.getInstance().getWorld(0);
      sender.sendMessage(new ChatMessage(StringTableQ.strings[~0x554a & 0x7b0], new Object[]{world.getSeed()}));
   }
}
