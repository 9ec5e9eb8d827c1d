/*
 * Per-world save access: resolves named data files, supplies data and player handlers, writes and
 * saves profiles, and exposes the root directory.
 */
package unnamed;

import java.io.File;

public interface WorldStorage {

    File getFile(String key);

    MapDataSerializer getDataHandler();

    ChunkLoader2 getPlayerData(WorldProvider chunkLoader);

    String getSaveName();

    void writeData(PlayerData save, CompoundTag tag);

    void flush();

    PlayerData getDefaultProfile();

    void save();

    void saveProfile(PlayerData profile);

    File getRootDirectory();
}
