/*
 * A WorldStorage that keeps nothing: its save methods do nothing, and its lookups for files,
 * directories, player data, default profile and data handler all return null. Only the save name,
 * a fixed table entry, is non-null.
 */
package unnamed;

import java.io.File;

public class NullSaveSlot
implements WorldStorage {
    @Override
    public String getSaveName() {
        return StringTableQ.strings[0x1E9 & ~0x11D2];
    }

    @Override
    public ChunkLoader2 getPlayerData(WorldProvider provider) {
        return null;
    }

    @Override
    public void saveProfile(PlayerData profile) {
    }

    @Override
    public void writeData(PlayerData profile, CompoundTag extraTag) {
    }

    @Override
    public void flush() {
    }

    @Override
    public File getFile(String string) {
        return null;
    }

    @Override
    public File getRootDirectory() {
        return null;
    }

    @Override
    public void save() {
    }

    @Override
    public PlayerData getDefaultProfile() {
        return null;
    }

    @Override
    public MapDataSerializer getDataHandler() {
        return null;
    }
}
