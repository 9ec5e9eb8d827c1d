/*
 * Keeps one open RegionFile per region path in a static map, shared through synchronized methods,
 * and hands out chunk streams from those files. Chunk coordinates shifted right by 5 name the
 * file, and their low 5 bits pick the chunk inside it. Once 256 files are open, every cached
 * region is closed before a new one opens.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

public class RegionFileCache {
    private static final Map<File, RegionFile> regionFiles = Maps.newHashMap();

    public static synchronized void closeAll() {
        // A failing close is printed and the loop moves on to the rest; the map is cleared after
        // the loop.
        for (RegionFile region : regionFiles.values()) {
            try {
                if (region != null) {
                    region.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        regionFiles.clear();
    }

    // Each region file covers 32x32 chunks.
    public static synchronized RegionFile getRegionFile(File worldDir, int chunkX, int chunkZ) {
        File regionDir = new File(worldDir, EncodedStrings.strings[~0x4008 & 0x4295]);
        File regionFile = new File(regionDir, StringData.strings[0x2046 & 0x145e] + (chunkX >> 5) + StringTable.strings[0x4f & 0x129d] + (chunkZ >> 5) + EncodedStrings.strings[~0x7d40 & 0xa9a]);
        RegionFile region = regionFiles.get(regionFile);
        if (region != null) return region;
        else {
            if (!regionDir.exists()) regionDir.mkdirs();
            // The whole cache is closed rather than one entry, so RegionFile objects returned
            // earlier are closed once the cap is reached.
            if (regionFiles.size() >= 256) closeAll();

            RegionFile newRegion = new RegionFile(regionFile);
            regionFiles.put(regionFile, newRegion);
            return newRegion;
        }
    }

    public static DataInputStream getChunkInputStream(File worldDir, int chunkX, int chunkZ) {
        // & 0x1F gives 0 to 31 for negative chunks too: chunk -1 lies in region -1 at local 31,
        // and chunk 40 in region 1 at local 8.
        return getRegionFile(worldDir, chunkX, chunkZ).getChunkInputStream(chunkX & 0x1F, chunkZ & 0x1F);
    }

    public static DataOutputStream getChunkOutputStream(File worldDir, int chunkX, int chunkZ) {
        return getRegionFile(worldDir, chunkX, chunkZ).getChunkOutputStream(chunkX & 0x1F, chunkZ & 0x1F);
    }
}
