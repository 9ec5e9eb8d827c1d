/*
 * Notifies admins with the string that getWorldDescription(GameMode.SURVIVAL, false) returns, or
 * with a separate message when that call returns null.
 */
package unnamed;

public class SeedCommand extends CommandBase {

    public String getName() {
        return StringTableQ.strings[0x2bb6 & 0x41f6];
    }

    public String getUsage(CommandSender sender) {
        return StringTableQ.strings[~0x7a08 & 0x9bf];
    }

    public void execute(CommandSender sender, String[] args) {
        String s = GameServer.getInstance().getWorldDescription(GameMode.SURVIVAL, false);

        if (s != null) {
            notifyAdmins(sender, this, StringTableQ.strings[0x29bd & ~0x3e45], new Object[] { s });
        } else {
            notifyAdmins(sender, this, StringTableQ.strings[0x5fd & ~0x6e46]);
        }
    }
}
