/*
 * Flips the raining flag in the world info of worlds[0] and notifies admins, whatever arguments
 * are given.
 */
package unnamed;

public class ToggleCommand extends CommandBase {

    public String getName() {
        return StringTable5.strings[0xd30 & 0x323c];
    }

    public int getPermissionLevel() {
        return 2;
    }

    public String getUsage(CommandSender sender) {
        return StringTable5.strings[0x9b1 & 0x6271];
    }

    public void execute(CommandSender sender, String[] args) {
        this.toggleFlag();
        notifyAdmins(sender, this, StringTable5.strings[0x8be & ~0x5bcd]);
    }

    protected void toggleFlag() {
        final PlayerData playerData = GameServer.getInstance().worlds[0].getWorldInfo();
        // The current value is read and written back negated, so two calls restore the original
        // state.
        playerData.setRaining(!playerData.isRaining());
    }
}
