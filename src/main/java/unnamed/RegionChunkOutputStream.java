/*
 * Collects one chunk's compressed bytes in memory and hands the whole buffer to
 * RegionFile.writeChunkData on close. Nothing reaches the file before close, and each call to
 * close writes the buffer again.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

class RegionChunkOutputStream extends ByteArrayOutputStream {

    private final int chunkZ;
    private final int chunkX;
    final RegionFile regionFile;

    public RegionChunkOutputStream(RegionFile regionFile, int x, int z) {
        super(8096);
        this.regionFile = regionFile;
        chunkX = x;
        chunkZ = z;
    }

    @Override
    public void close() {
        regionFile.writeChunkData(chunkX, chunkZ, buf, count);
    }
}
