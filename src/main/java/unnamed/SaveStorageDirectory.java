/*
 * Manages a folder of world saves. It lists worlds, reads their profile data, renames and deletes
 * them, and opens a SaveSlotFolder for one world. listWorlds probes only five fixed names, each
 * built from a prefix plus a number 1 to 5, through getProfile, which tries one file in the world
 * folder and then a second. Several interface methods return fixed values or do nothing.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SaveStorageDirectory implements LauncherApi {
    protected final File saveDir;
    private static final Logger logger = LogManager.getLogger();

    @Override
    public List<WorldSummary> listWorlds() {
        List list = Lists.newArrayList();
        // Only five names are probed, prefix plus 1 through 5. A name with no readable profile is
        // skipped, so the list holds zero to five entries.
        for (int i = 0; i < 5; ++i) {
            String string = ShaderStringTable.strings[0x2FAE & 0x3AE] + (i + 1);
            PlayerData player = this.getProfile(string);
            if (player == null) continue;
            list.add(new WorldSummary(string, StringTableQ.strings[0x275F & 0x35], player.getLastPlayed(), player.getSizeOnDisk(), player.getGameMode(), false, player.isHardcore(), player.areCommandsAllowed()));
        }
        return list;
    }

    @Override
    public boolean isInstalled(String name) {
        File file = new File(this.saveDir, name);
        // A name that already exists is reported false before any probing.
        if (file.exists()) {
            return false;
        }
        try {
            // Probes by creating and then removing the folder; only a thrown exception gives
            // false, and a false return from mkdir does not.
            file.mkdir();
            file.delete();
            return true;
        }
        catch (Throwable throwable) {
            logger.warn(StringTable5.strings[0x7F3 & 0x7271], throwable);
            return false;
        }
    }

    @Override
    public PlayerData getProfile(String name) {
        File file = new File(this.saveDir, name);
        // No world folder means no profile and no fallback attempt.
        if (!file.exists()) {
            return null;
        }
        File file2 = new File(file, StringTable.strings[~0x5568 & 0x1697]);
        if (file2.exists()) {
            try {
                CompoundTag compoundTag = RecipeIo.readCompressed(new FileInputStream(file2)).getCompound(StringPool.strings[0xE0A & 0x6242]);
                return new PlayerData(compoundTag);
            }
            catch (Exception exception) {
                // After a logged read error, the second file is still tried.
                logger.error(StringTable5.strings[~0x7D8F & 0x5B71] + file2, (Throwable)exception);
            }
        }
        // Fall back to the second candidate file
        file2 = new File(file, StringTable5.strings[0x2392 & 0x15D2]);
        if (file2.exists()) {
            try {
                CompoundTag compoundTag = RecipeIo.readCompressed(new FileInputStream(file2)).getCompound(StringPool.strings[0x4262 & 0x2216]);
                return new PlayerData(compoundTag);
            }
            catch (Exception exception) {
                logger.error(StringTable5.strings[0x22F8 & 0x373] + file2, (Throwable)exception);
                return null;
            }
        }
        return null;
    }

    @Override
    public boolean hasServer(String string) {
        return false;
    }

    @Override
    public void renameWorld(String name, String newName) {
        File file = new File(this.saveDir, name);
        if (file.exists()) {
            File file2 = new File(file, StringTable.strings[0x4A97 & 0x69F]);
            if (file2.exists()) {
                try {
                    CompoundTag compoundTag = RecipeIo.readCompressed(new FileInputStream(file2));
                    // Only one string inside the nested compound changes; every other field is
                    // written back as it was read.
                    compoundTag.getCompound(StringPool.strings[0x421A & 0x2383]).putString(StringTable3.strings[0xBF6 & 0x5377], newName);
                    // The file is overwritten in place, without the temporary-file rotation that
                    // SaveSlotFolder uses.
                    RecipeIo.writeCompressed(compoundTag, new FileOutputStream(file2));
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean isEnabled(String string) {
        File file = new File(this.saveDir, string);
        return file.isDirectory();
    }

    @Override
    public boolean applySettings(String worldName, TextWriter writer) {
        return false;
    }

    @Override
    public boolean isPresent(String string) {
        File file = new File(this.saveDir, string);
        // A folder that does not exist counts as already removed.
        if (!file.exists()) {
            return true;
        }
        logger.info(StringTable5.strings[0x2376 & 0x272] + string);
        // Tries up to five times to empty the folder before removing it
        for (int i = 1; i <= 5; ++i) {
            logger.info(StringTable5.strings[~0x590C & 0x277] + i + StringTableQ.strings[0x44FD & ~0x5E02]);
            // Each attempt deletes only the folder's contents; a successful attempt ends the loop
            // early.
            if (SaveStorageDirectory.deleteRecursively(file.listFiles())) break;
            logger.warn(StringTable5.strings[~0x5D8A & 0x47FC]);
            // No wait follows the fifth failure, so at most four 500 ms pauses occur.
            if (i >= 5) continue;
            try {
                Thread.sleep(500L);
            }
            catch (InterruptedException interruptedException) {
            }
        }
        // The result comes from deleting the folder itself, which fails while any content remains.
        return file.delete();
    }

    public SaveStorageDirectory(File directory) {
        // The save folder is created here if missing, so later methods can assume it exists.
        if (!directory.exists()) {
            directory.mkdirs();
        }
        this.saveDir = directory;
    }

    @Override
    public boolean isLoaded(String name) {
        return false;
    }

    @Override
    public void refresh() {
    }

    /**
     * Depth-first: a directory's contents go before the directory itself. Stops at the first
     * failure and leaves later entries in place; a null or empty array gives true.
     */
    protected static boolean deleteRecursively(File[] files) {
        if (files == null) {
            return true;
        }
        for (int i = 0; i < files.length; ++i) {
            File file = files[i];
            logger.debug(StringTable5.strings[0x137D & 0x2F7] + file);
            // A directory's contents go first, since File.delete cannot remove a non-empty
            // directory.
            if (file.isDirectory() && !SaveStorageDirectory.deleteRecursively(file.listFiles())) {
                logger.warn(StringTable5.strings[~0x3D09 & 0xE77] + file);
                return false;
            }
            // Deleting a plain file, or a directory just emptied; a failure stops the walk.
            if (file.delete()) continue;
            logger.warn(StringTable5.strings[0x3277 & 0x277] + file);
            return false;
        }
        return true;
    }

    @Override
    public WorldStorage openStorage(String worldName, boolean createDataDir) {
        // Building the SaveSlotFolder creates the world folder and writes its session lock right
        // away.
        return new SaveSlotFolder(this.saveDir, worldName, createDataDir);
    }

    @Override
    public String getName() {
        return StringTable5.strings[0x426F & ~0x7D80];
    }
}
