/*
 * Storage handler for converted saves. On save it waits for the background task queue to go idle
 * and then closes all cached region files. It places chunk data in a subdirectory for two provider
 * types, and it stamps version 19133 on every profile it writes.
 */
package unnamed;

import java.io.File;

public class AnvilSaveHandler extends SaveSlotFolder {
    @Override
    public void save() {
        try {
            // Waiting first lets queued writes finish before closeAll releases the files. If the
            // wait is interrupted, the error is printed and the files are closed anyway.
            AsyncTaskQueue.getInstance().waitUntilIdle();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        RegionFileCache.closeAll();
    }

    @Override
    public ChunkLoader2 getPlayerData(WorldProvider provider) {
        File directory = getRootDirectory();
        if (provider instanceof NetherDimension) {
            File file = new File(directory, StringTable.strings[0x2eb9 & ~0x2c6a]);
            file.mkdirs();
            return new ChunkLoader(file);
        } else if (provider instanceof FlatDimension) {
            File file = new File(directory, StringTable.strings[~0x7c49 & 0x1292]);
            file.mkdirs();
            return new ChunkLoader(file);
        }
        return new ChunkLoader(directory);
    }

    @Override
    public void writeData(PlayerData playerData, CompoundTag compoundTag) {
        playerData.setSaveVersion(19133);
        super.writeData(playerData, compoundTag);
    }

    public AnvilSaveHandler(File directory, String name, boolean value) {
        super(directory, name, value);
    }
}
