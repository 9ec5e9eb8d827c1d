/*
 * Takes exactly one non-negative integer, passes it to GameServer.setProgressPercent and notifies
 * admins with the value.
 */
package unnamed;

public class CommandSetTickRate extends CommandBase {
   @Override
   public void execute(CommandSender sender, String[] args) throws CommandUsageException2, InvalidNumberException {
      if (args.length != 1) {
         throw new CommandUsageException2(StringTable4.strings[0x42ac & ~0x73c2]);
      } else {
         // Negative values fail the parse; 0 is accepted.
         int i = CommandBase.parseIntMin(args[0], 0);
         GameServer.getInstance().setProgressPercent(i);
         CommandBase.notifyAdmins(sender, this, StringTable4.strings[0x8bd & 0x702d], i);
      }
   }

   @Override
   public String getName() {
      return StringTable4.strings[0x406b & 0x12f];
   }

   @Override
   public int getPermissionLevel() {
      return 3;
   }

   @Override
   public String getUsage(CommandSender sender) {
      return StringTable4.strings[~0x3f92 & 0x122c];
   }
}
