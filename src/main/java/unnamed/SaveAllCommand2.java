/*
 * A command that notifies admins when the server has worlds, and then stops the server in either
 * case.
 */
package unnamed;

public class SaveAllCommand2 extends CommandBase
{
    @Override
    public String getUsage(final CommandSender sender) {
        return StringTable3.strings[0x41CB & ~0x6C20];
    }
    
    @Override
    public String getName() {
        return StringTable3.strings[0x41CB & 0x37FE];
    }
    
    @Override
    public void execute(final CommandSender sender, final String[] args) {
        if (GameServer.getInstance().worlds != null) {
            notifyAdmins(sender, this, StringTable3.strings[~0x7C11 & 0x61CC]);
        }
        // Runs even when worlds is null; only the notice is conditional.
        GameServer.getInstance().stopRunning();
    }
}
