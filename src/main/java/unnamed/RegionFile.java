/*
 * Random-access store for up to 32 by 32 chunks in 4096-byte sectors. Sector 0 holds 1024 offsets,
 * each a sector number shifted left 8 bits OR'd with a sector count, and sector 1 holds 1024
 * timestamps. sectorFree mirrors which sectors are in use. getChunkInputStream decompresses a
 * stored chunk; the stream from getChunkOutputStream calls writeChunkData on close, which rewrites
 * in place, moves or appends sectors and then updates the header.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

public class RegionFile {

    /**
     * Offsets and timestamps are indexed by x + z*32.
     */
    private final int[] offsets = new int[1024];
    private static final byte[] zeroSector = new byte[4096];
    private long lastModified;
    private List<Boolean> sectorFree;
    private RandomAccessFile file;
    private final int[] timestamps = new int[1024];

    public DataOutputStream getChunkOutputStream(int i, int j) {
        return isOutOfBounds(i, j) ? null : new DataOutputStream(new DeflaterOutputStream(new RegionChunkOutputStream(this, i, j)));
    }

    /**
     * Reads and writes are both synchronized on this object, so a write that moves sectors cannot
     * interleave with a read.
     */
    protected synchronized void writeChunkData(int i, int j, byte[] data, int length) {
        try {
            int offset = getOffset(i, j);
            int sectorNumber = offset >> 8;
            int l1 = offset & 255;
            // The size counts a 5-byte header: a 4-byte length and a version byte. Example: length
            // 10000 gives 10005/4096 = 2, plus 1, which is 3 sectors. A chunk needing 256 or more
            // sectors does not fit the 8-bit count and is dropped without a write.
            int i2 = (length + 5) / 4096 + 1;
            if (i2 >= 256) {
                return;
            }
            // The same sector count means the data is rewritten in place.
            if (sectorNumber != 0 && l1 == i2) {
                writeSectorData(sectorNumber, data, length);
            } else {
                // Otherwise the old sectors are freed first (none for a new chunk), so the search
                // below may reuse them.
                for (int sectorLength = 0; sectorLength < l1; sectorLength++) {
                    sectorFree.set(sectorNumber + sectorLength, Boolean.TRUE);
                }
                // First-fit search from the first free sector: it tracks the current run of free
                // sectors and stops as soon as a run reaches i2.
                int freeStart = sectorFree.indexOf(Boolean.TRUE);
                int availableLength = 0;
                if (freeStart != -1) {
                    for (int k2 = freeStart; k2 < sectorFree.size(); k2++) {
                        if (availableLength != 0) {
                            if (sectorFree.get(k2).booleanValue()) {
                                availableLength++;
                            } else {
                                availableLength = 0;
                            }
                        } else if (sectorFree.get(k2).booleanValue()) {
                            freeStart = k2;
                            availableLength = 1;
                        }
                        if (availableLength >= i2) {
                            break;
                        }
                    }
                }
                if (availableLength >= i2) {
                    sectorNumber = freeStart;
                    setOffset(i, j, freeStart << 8 | i2);
                    for (int k2 = 0; k2 < i2; k2++) {
                        sectorFree.set(sectorNumber + k2, Boolean.FALSE);
                    }
                    writeSectorData(sectorNumber, data, length);
                } else {
                    // With no run large enough, zeroed sectors are appended at the end of the file
                    // and the chunk is written there.
                    file.seek(file.length());
                    sectorNumber = sectorFree.size();
                    for (int k2 = 0; k2 < i2; k2++) {
                        file.write(zeroSector);
                        sectorFree.add(Boolean.FALSE);
                    }
                    writeSectorData(sectorNumber, data, length);
                    setOffset(i, j, sectorNumber << 8 | i2);
                }
            }
            // The timestamp is stored in whole seconds.
            setTimestamp(i, j, (int) (GameServer.currentTimeMillis() / 1000L));
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
            throw new UncheckedIOException(ioexception);
        }
    }

    private int getOffset(int x, int z) {
        return offsets[x + z * 32];
    }

    public void close() throws IOException {
        if (file != null) {
            file.close();
        }
    }

    public boolean hasChunk(int x, int z) {
        return getOffset(x, z) != 0;
    }

    private boolean isOutOfBounds(int x, int z) {
        return x < 0 || x >= 32 || z < 0 || z >= 32;
    }

    /**
     * A new or short file gets two zeroed header sectors, and any length is padded to a multiple
     * of 4096. Header sectors and every sector named by an offset within the file are marked used;
     * offsets pointing past the end are kept but mark nothing. IO errors are printed, leaving the
     * object partly set up.
     */
    public RegionFile(File file) {
        try {
            if (file.exists()) {
                lastModified = file.lastModified();
            }
            this.file = new RandomAccessFile(file, StringPool.strings[0x6b6 & ~0xd0d]);
            if (this.file.length() < 4096L) {
                int i;
                for (i = 0; i < 1024; i++) {
                    this.file.writeInt(0);
                }
                for (i = 0; i < 1024; i++) {
                    this.file.writeInt(0);
                }
            }
            if ((this.file.length() & 4095L) != 0L) {
                // Example: a length of 9000 leaves 808 bytes past the last full sector, so 3288
                // zero bytes are added to reach 12288, which is 3 sectors.
                long pad = 4096L - (this.file.length() & 4095L);
                this.file.seek(this.file.length());
                for (int i = 0; i < pad; i++) {
                    this.file.write(0);
                }
            }
            int l = (int) this.file.length() / 4096;
            sectorFree = Lists.newArrayListWithCapacity(l);
            for (int i = 0; i < l; i++) {
                sectorFree.add(Boolean.TRUE);
            }
            sectorFree.set(0, Boolean.FALSE);
            sectorFree.set(1, Boolean.FALSE);
            this.file.seek(0L);
            for (int i = 0; i < 1024; i++) {
                int j = this.file.readInt();
                offsets[i] = j;
                if (j != 0 && (j >> 8) + (j & 255) <= sectorFree.size()) {
                    for (int k = 0; k < (j & 255); k++) {
                        sectorFree.set((j >> 8) + k, Boolean.FALSE);
                    }
                }
            }
            for (int i = 0; i < 1024; i++) {
                int j = this.file.readInt();
                timestamps[i] = j;
            }
        } catch (IOException ioexception) {
            ioexception.printStackTrace();
        }
    }

    private void writeSectorData(int sectorNumber, byte[] data, int length) throws IOException {
        // The stored length is the data length plus 1 for the version byte, and version 2 marks
        // zlib data.
        file.seek(sectorNumber * 4096);
        file.writeInt(length + 1);
        file.writeByte(2);
        file.write(data, 0, length);
    }

    private void setTimestamp(int x, int z, int value) throws IOException {
        timestamps[x + z * 32] = value;
        file.seek(4096 + (x + z * 32) * 4);
        file.writeInt(value);
    }

    private void setOffset(int x, int z, int offset) throws IOException {
        offsets[x + z * 32] = offset;
        file.seek((x + z * 32) * 4);
        file.writeInt(offset);
    }

    /**
     * Returns null for coordinates out of range, an absent chunk, sectors past the end of the
     * file, a length that is non-positive or larger than the allocated sectors, an unknown version
     * or any IO error. Version 1 is read as gzip and version 2 as zlib, and the whole payload is
     * read into memory first.
     */
    public synchronized DataInputStream getChunkInputStream(int x, int z) {
        if (isOutOfBounds(x, z)) {
            return null;
        }
        try {
            int offset = getOffset(x, z);
            if (offset == 0) {
                return null;
            }
            int sectorNumber = offset >> 8;
            int sectorCount = offset & 255;
            if (sectorNumber + sectorCount > sectorFree.size()) {
                return null;
            }
            file.seek(sectorNumber * 4096);
            int length = file.readInt();
            if (length > 4096 * sectorCount) {
                return null;
            }
            if (length <= 0) {
                return null;
            }
            byte version = file.readByte();
            if (version == 1) {
                byte[] chunkData = new byte[length - 1];
                file.read(chunkData);
                return new DataInputStream(new BufferedInputStream(new GZIPInputStream(new ByteArrayInputStream(chunkData))));
            } else if (version == 2) {
                byte[] chunkData = new byte[length - 1];
                file.read(chunkData);
                return new DataInputStream(new BufferedInputStream(new InflaterInputStream(new ByteArrayInputStream(chunkData))));
            }
            return null;
        } catch (IOException ioexception) {
            return null;
        }
    }
}
