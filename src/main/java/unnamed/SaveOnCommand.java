/*
 * Sets spawnAnimals to true on each non-null world. It notifies admins if at least one world
 * changed, and throws when every world was already true or no world is present.
 */
package unnamed;

public class SaveOnCommand extends CommandBase {

    @Override
    public String getName() {
        return StringTable2.strings[0x4ff & 0x1b8f];
    }

    public String getUsage(CommandSender sender) {
        return StringTable2.strings[0x294 & 0xb0];
    }

    public void execute(CommandSender sender, String[] args) throws CommandUsageException {
        GameServer minecraftServer = GameServer.getInstance();
        // Becomes true only when some world's flag was actually changed.
        boolean flag = false;

        for (int i = 0; i < minecraftServer.worlds.length; ++i) {
            if (minecraftServer.worlds[i] != null) {
                ServerWorld worldServer = minecraftServer.worlds[i];

                if (!worldServer.spawnAnimals) {
                    worldServer.spawnAnimals = true;
                    flag = true;
                }
            }
        }

        if (flag) {
            notifyAdmins(sender, this, StringTable2.strings[0x29b5 & 0x40d1]);
        } else {
            throw new CommandUsageException(StringTable2.strings[0x1292 & 0x40b7]);
        }
    }
}
