/*
 * Sends a start message and saves all player data when a player list exists. It then calls
 * saveAllChunks(true, null) on each non-null world. When the first argument matches a keyword, it
 * also runs trySaveChunks on every world, between two more messages. A SaveException stops the
 * remaining work, reports its message to admins and skips the final notification.
 */
package unnamed;

public class SaveAllCommand extends CommandBase {

    @Override
    public String getName() {
        return StringTable4.strings[0x1d53 & ~0x5e8e];
    }

    public String getUsage(CommandSender sender) {
        return StringTable4.strings[0x437a & 0x2552];
    }

    public void execute(CommandSender sender, String[] args) {
        GameServer minecraftServer = GameServer.getInstance();
        sender.sendMessage(new ChatMessage(StringTable4.strings[0x2153 & 0x1957]));

        // The player list is null-checked, so player data is only saved when a list exists.
        if (minecraftServer.getPlayerList() != null) {
            minecraftServer.getPlayerList().saveAllPlayerData();
        }

        try {
            int i;

            for (i = 0; i < minecraftServer.worlds.length; ++i) {
                if (minecraftServer.worlds[i] != null) {
                    ServerWorld worldServer = minecraftServer.worlds[i];
                    // spawnAnimals is cleared while saveAllChunks runs and then restored, so the
                    // flag keeps the value it had before the call.
                    boolean flag = worldServer.spawnAnimals;
                    worldServer.spawnAnimals = false;
                    worldServer.saveAllChunks(true, null);
                    worldServer.spawnAnimals = flag;
                }
            }

            // This second pass runs only for the matching first argument; any other argument, or
            // none, skips it.
            if (args.length > 0 && StringTable4.strings[0x1175 & 0x5d4].equals(args[0])) {
                sender.sendMessage(new ChatMessage(StringTable4.strings[~0x56aa & 0x515f]));

                for (i = 0; i < minecraftServer.worlds.length; ++i) {
                    if (minecraftServer.worlds[i] != null) {
                        ServerWorld worldServer = minecraftServer.worlds[i];
                        boolean flag = worldServer.spawnAnimals;
                        worldServer.spawnAnimals = false;
                        worldServer.trySaveChunks();
                        worldServer.spawnAnimals = flag;
                    }
                }

                sender.sendMessage(new ChatMessage(StringTable4.strings[0x6357 & ~0x7281]));
            }
        } catch (SaveException exception) {
            notifyAdmins(sender, this, StringTable4.strings[0x157 & 0x215f], new Object[] { exception.getMessage() });
            // Returning here stops the success notification below from following the failure
            // report.
            return;
        }

        notifyAdmins(sender, this, StringTable4.strings[0x2159 & ~0x7e83]);
    }
}
