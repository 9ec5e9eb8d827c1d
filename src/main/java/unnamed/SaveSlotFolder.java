/*
 * Keeps one world on disk in a folder named after the save, and acts as both the world's storage
 * and its per-player data handler. The constructor creates the folders and writes a session stamp,
 * taken at construction, into a lock file. flush reads that file back and fails if the stamp has
 * changed. Profile saves write a temporary file, then move current to backup and temporary to
 * current. getDefaultProfile reads one file first and falls back to a second. Player records are
 * keyed by UUID in the data folder.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SaveSlotFolder
implements MapDataSerializer,
WorldStorage {
    private final File dataDir;
    /**
     * The stamp is fixed per instance; the lock file and the flush check both compare against it.
     */
    private final long sessionId = GameServer.currentTimeMillis();
    private static final Logger logger = LogManager.getLogger();
    private final String saveName;
    private final File rootDir;
    private final File playerDir;

    @Override
    public File getFile(String string) {
        return new File(this.playerDir, string + StringTable5.strings[0x21B5 & ~0x7E60]);
    }

    @Override
    public void flush() {
        try {
            try {
                File file = new File(this.rootDir, StringTable5.strings[0x298E & 0x41CE]);
                DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file));
                try {
                    // A different stamp means another instance has since claimed the folder, so
                    // this one must not keep writing.
                    if (dataInputStream.readLong() != this.sessionId) {
                        throw new SaveException(StringTable5.strings[0x2194 & ~0x7E0F]);
                    }
                }
                finally {
                    dataInputStream.close();
                }
            }
            catch (IOException iOException) {
                throw new SaveException(StringTable5.strings[0x238F & 0xDEF]);
            }
        }
        catch (Throwable throwable) {
            // Both SaveException and I/O failures leave through here unchanged, without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public String getSaveName() {
        return this.saveName;
    }

    @Override
    public void writeData(PlayerData profile, CompoundTag extraTag) {
        // The profile tag is built with the extra tag and nested under one key, the layout
        // getDefaultProfile reads back.
        CompoundTag nbt = profile.toTagWith(extraTag);
        CompoundTag nbt2 = new CompoundTag();
        nbt2.put(StringPool.strings[0x1A2E & ~0x19AC], nbt);
        try {
            // Writes to a temporary file, then rotates current to backup and temporary to current
            File file = new File(this.rootDir, StringTable5.strings[~0x766C & 0x43D7]);
            File file2 = new File(this.rootDir, StringTable5.strings[~0x7A6C & 0x319A]);
            File file3 = new File(this.rootDir, StringTable.strings[0x1EFF & ~0x7C68]);
            RecipeIo.writeCompressed(nbt2, new FileOutputStream(file));
            // The old backup is deleted first, because File.renameTo may fail on some platforms
            // when the target already exists.
            if (file2.exists()) {
                file2.delete();
            }
            // The current file becomes the backup.
            file3.renameTo(file2);
            // If that rename failed, the current file is deleted anyway so that the temporary file
            // can take its name.
            if (file3.exists()) {
                file3.delete();
            }
            file.renameTo(file3);
            if (file.exists()) {
                file.delete();
            }
        }
        catch (Exception exception) {
            // Failures are only printed; the caller gets no sign that the save did not happen.
            exception.printStackTrace();
        }
    }

    @Override
    public MapDataSerializer getDataHandler() {
        return this;
    }

    @Override
    public void savePlayerData(EntityPlayer playerEntity) {
        try {
            CompoundTag tag = new CompoundTag();
            playerEntity.writeToTag(tag);
            // The tag is written to a UUID-named temporary file first, then renamed over the final
            // file, so a failed write leaves the old record intact.
            File file = new File(this.dataDir, playerEntity.getUuid().toString() + StringTable5.strings[0x119D & 0x2DB4]);
            File file2 = new File(this.dataDir, playerEntity.getUuid().toString() + StringTable5.strings[~0x7A22 & 0x195]);
            RecipeIo.writeCompressed(tag, new FileOutputStream(file));
            if (file2.exists()) {
                file2.delete();
            }
            file.renameTo(file2);
        }
        catch (Exception exception) {
            // Any failure is logged with the player's name and not rethrown.
            logger.warn(StringTable5.strings[0x9F6 & ~0x5E69] + playerEntity.getName());
        }
    }

    private void writeSessionLock() {
        try {
            File file = new File(this.rootDir, StringTable5.strings[0x118E & ~0x7231]);
            DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file));
            try {
                dataOutputStream.writeLong(this.sessionId);
            }
            finally {
                dataOutputStream.close();
            }
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
            // Failing to write the stamp aborts the constructor, so no instance exists without its
            // lock file.
            throw new RuntimeException(StringTable5.strings[0x18F & ~0x3C70]);
        }
    }

    public SaveSlotFolder(File directory, String saveName, boolean createDirectory) {
        this.rootDir = new File(directory, saveName);
        // The world folder and the player folder are always created; the data folder is created
        // only when createDirectory is true.
        this.rootDir.mkdirs();
        this.dataDir = new File(this.rootDir, StringTable5.strings[~0x4C62 & 0x5AD]);
        this.playerDir = new File(this.rootDir, ShaderStringTable.strings[0x41B3 & 0x25F3]);
        this.playerDir.mkdirs();
        this.saveName = saveName;
        if (createDirectory) {
            this.dataDir.mkdirs();
        }
        // This runs last, after the folders exist, because the lock file lives in the world
        // folder.
        this.writeSessionLock();
    }

    @Override
    public ChunkLoader2 getPlayerData(WorldProvider provider) {
        // Always throws; this storage serves no data through this method.
        throw new RuntimeException(StringTable5.strings[0x9BD & 0x13D1]);
    }

    @Override
    public File getRootDirectory() {
        return this.rootDir;
    }

    @Override
    public void saveProfile(PlayerData profile) {
        CompoundTag nbt = profile.toTag();
        CompoundTag nbt2 = new CompoundTag();
        nbt2.put(StringPool.strings[0x23A & ~0x59FD], nbt);
        try {
            File file = new File(this.rootDir, StringTable5.strings[0x5793 & 0x21D3]);
            File file2 = new File(this.rootDir, StringTable5.strings[0x119A & ~0x7E68]);
            File file3 = new File(this.rootDir, StringTable.strings[~0x6568 & 0x26BF]);
            RecipeIo.writeCompressed(nbt2, new FileOutputStream(file));
            if (file2.exists()) {
                file2.delete();
            }
            file3.renameTo(file2);
            if (file3.exists()) {
                file3.delete();
            }
            file.renameTo(file3);
            if (file.exists()) {
                file.delete();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public CompoundTag loadPlayerData(EntityPlayer playerEntity) {
        CompoundTag tag = null;
        try {
            File file = new File(this.dataDir, playerEntity.getUuid().toString() + StringTable5.strings[~0x7C60 & 0x2595]);
            // A missing file, or a directory at that path, gives null without a warning.
            if (file.exists() && file.isFile()) {
                tag = RecipeIo.readCompressed(new FileInputStream(file));
            }
        }
        catch (Exception exception) {
            logger.warn(StringTable5.strings[0x1B7 & 0x197] + playerEntity.getName());
        }
        // The entity is updated only from a successfully read tag; the same tag is also returned.
        if (tag != null) {
            playerEntity.readFromTag(tag);
        }
        return tag;
    }

    @Override
    public String[] getSaveKeys() {
        String[] arrstring = this.dataDir.list();
        // File.list returns null when the folder is missing or cannot be read; an empty array is
        // returned instead.
        if (arrstring == null) {
            arrstring = new String[]{};
        }
        for (int i = 0; i < arrstring.length; ++i) {
            if (!arrstring[i].endsWith(StringTable5.strings[0x4195 & 0x59D])) continue;
            // Names with the suffix lose their last four characters, so a 40-character file name
            // gives a 36-character key. Other names pass through unchanged.
            arrstring[i] = arrstring[i].substring(0, arrstring[i].length() - 4);
        }
        return arrstring;
    }

    @Override
    public PlayerData getDefaultProfile() {
        File file = new File(this.rootDir, StringTable.strings[0x2B7 & 0x469F]);
        if (file.exists()) {
            try {
                CompoundTag compoundTag = RecipeIo.readCompressed(new FileInputStream(file)).getCompound(StringPool.strings[0x23B & ~0x59FD]);
                return new PlayerData(compoundTag);
            }
            catch (Exception exception) {
                // A read error on the first file falls through to the second file rather than
                // returning.
                exception.printStackTrace();
            }
        }
        File file2 = new File(this.rootDir, StringTable5.strings[~0x6665 & 0x6597]);
        if (file2.exists()) {
            try {
                CompoundTag compoundTag = RecipeIo.readCompressed(new FileInputStream(file2)).getCompound(StringPool.strings[0xA52 & 0x78B]);
                return new PlayerData(compoundTag);
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public void save() {
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is needed. The
        // cast is unchecked and the original throwable is thrown as it is.
        throw (T) thrown;
    }
}
