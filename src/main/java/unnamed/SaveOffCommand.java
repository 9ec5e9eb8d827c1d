/*
 * Sets spawnAnimals to false on each non-null world. It notifies admins if at least one world
 * changed, and throws instead when none did, whether because every world was already false or
 * because the array holds no world.
 */
package unnamed;

public class SaveOffCommand extends CommandBase {

    @Override
    public String getName() {
        return StringTableQ.strings[0x423b & ~0x7ace];
    }

    public String getUsage(CommandSender sender) {
        return StringTableQ.strings[0x3432 & ~0x7cc8];
    }

    public void execute(CommandSender sender, String[] args) throws CommandUsageException {
        GameServer minecraftServer = GameServer.getInstance();
        // Records whether any world actually changed, which decides between notifying and
        // throwing.
        boolean flag = false;

        for (int i = 0; i < minecraftServer.worlds.length; ++i) {
            if (minecraftServer.worlds[i] != null) {
                ServerWorld worldServer = minecraftServer.worlds[i];

                if (worldServer.spawnAnimals) {
                    worldServer.spawnAnimals = false;
                    flag = true;
                }
            }
        }

        if (flag) {
            notifyAdmins(sender, this, StringTableQ.strings[0x873 & 0x45b3]);
        } else {
            throw new CommandUsageException(StringTableQ.strings[0x20bd & 0x174]);
        }
    }
}
