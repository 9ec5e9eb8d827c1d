/*
 * Builds and carries one chunk column's section data. createChunkData selects sections by mask,
 * sizes a byte array with computeSize and fills it in a fixed order: all block data, then all
 * block light, then sky light if present, then biomes when ground-up. Write and read send the
 * chunk coordinates, the ground-up flag, the mask as a short and the raw bytes. read keeps the
 * bytes exactly as received.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class ChunkDataPacket implements Packet {
    private int chunkX;
    private int chunkZ;
    private ChunkData chunkData;
    private boolean groundUp;

    public static ChunkData createChunkData(ChunkColumn chunkColumn, boolean groundUp, boolean hasSkyLight, int sectionMask) {
        ChunkSection[] chunkSections = chunkColumn.getSections();
        ChunkData chunkData = new ChunkData();
        List<ChunkSection> sections = Lists.newArrayList();
        for (int index = 0; index < chunkSections.length; ++index) {
            ChunkSection chunkSection = chunkSections[index];
            // A section is skipped when it is null, not in sectionMask, or empty during a
            // ground-up send. For example, mask 0b101 with section 2 empty and groundUp true
            // leaves only bit 0 set.
            if (chunkSection == null || groundUp && chunkSection.isEmpty() || (sectionMask & 1 << index) == 0) continue;
            chunkData.bitMask |= 1 << index;
            sections.add(chunkSection);
        }
        // The array is sized from the count of selected sections. Per section, computeSize counts
        // 8192 block bytes, 2048 block-light bytes and, with sky light, 2048 sky-light bytes, plus
        // 256 biome bytes for a ground-up send.
        chunkData.data = new byte[ChunkDataPacket.computeSize(Integer.bitCount(chunkData.bitMask), hasSkyLight, groundUp)];
        int offset = 0;
        for (ChunkSection section : sections) {
            // Each char becomes two bytes, low byte first: 0x1234 is stored as 0x34 then 0x12.
            for (char c : section.getData()) {
                chunkData.data[offset++] = (byte)(c & 0xFF);
                chunkData.data[offset++] = (byte)(c >> 8 & 0xFF);
            }
        }
        for (ChunkSection section : sections) {
            offset = ChunkDataPacket.copyInto(section.getBlockLight().getData(), chunkData.data, offset);
        }
        if (hasSkyLight) {
            for (ChunkSection chunkSection : sections) {
                offset = ChunkDataPacket.copyInto(chunkSection.getSkyLight().getData(), chunkData.data, offset);
            }
        }
        if (groundUp) {
            ChunkDataPacket.copyInto(chunkColumn.getBiomeArray(), chunkData.data, offset);
        }
        return chunkData;
    }

    public int getChunkX() {
        return this.chunkX;
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeInt(this.chunkX);
        buffer.writeInt(this.chunkZ);
        buffer.writeBoolean(this.groundUp);
        // read masks the short with 0xFFFF, so bits above 15 are dropped and the mask comes back
        // non-negative.
        buffer.writeShort((short)(this.chunkData.bitMask & 0xFFFF));
        buffer.writeByteArray(this.chunkData.data);
    }

    public void accept(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    protected static int computeSize(int sectionCount, boolean hasSkyLight, boolean groundUp) {
        // For 2 sections with sky light and ground-up: 16384 + 4096 + 4096 + 256 = 24832 bytes.
        return sectionCount * 2 * 16 * 16 * 16 + sectionCount * 16 * 16 * 16 / 2 + (hasSkyLight ? sectionCount * 16 * 16 * 16 / 2 : 0) + (groundUp ? 256 : 0);
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((PacketHandler)message);
    }

    public byte[] getData() {
        return this.chunkData.data;
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.chunkX = buffer.readInt();
        this.chunkZ = buffer.readInt();
        this.groundUp = buffer.readBoolean();
        this.chunkData = new ChunkData();
        this.chunkData.bitMask = buffer.readShort() & 0xFFFF;
        this.chunkData.data = buffer.readByteArray();
    }

    public ChunkDataPacket() {
    }

    public ChunkDataPacket(ChunkColumn chunkColumn, boolean groundUp, int sectionMask) {
        this.chunkX = chunkColumn.xPos;
        this.chunkZ = chunkColumn.zPos;
        this.groundUp = groundUp;
        this.chunkData = ChunkDataPacket.createChunkData(chunkColumn, groundUp, !chunkColumn.getWorld().provider.getHasNoSky(), sectionMask);
    }

    public int getPrimaryBitMask() {
        return this.chunkData.bitMask;
    }

    /**
     * Returns the offset just past the copied bytes, so successive calls write back to back.
     */
    private static int copyInto(byte[] source, byte[] target, int offset) {
        System.arraycopy(source, 0, target, offset, source.length);
        return offset + source.length;
    }

    public int getChunkZ() {
        return this.chunkZ;
    }

    public boolean isGroundUp() {
        return this.groundUp;
    }
}
