/*
 * Batches block changes within one chunk. chunkCoords holds the chunk's coordinates, and each
 * BlockChangeRecord links back to this packet to resolve its full position. On the wire come the
 * two coordinates as ints, a VarInt count, then per record a short position and a VarInt index
 * into Block.stateIds.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class MultiBlockChangePacket implements Packet {
    private BlockChangeRecord[] records;
    Player chunkCoords;

    public void accept(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((PacketHandler)message);
    }

    public BlockChangeRecord[] getRecords() {
        return this.records;
    }

    public MultiBlockChangePacket(int count, short[] packedPositions, ChunkColumn chunkColumn) {
        // chunkCoords must be set before the records are built, because each record's constructor
        // calls getPosition, which reads it.
        this.chunkCoords = new Player(chunkColumn.xPos, chunkColumn.zPos);
        this.records = new BlockChangeRecord[count];
        // Records are made for the first count entries, so packedPositions must hold at least
        // count values.
        for (int i = 0; i < this.records.length; ++i) {
            this.records[i] = new BlockChangeRecord(this, packedPositions[i], chunkColumn);
        }
    }

    @Override
    public void read(PacketBuffer buffer) {
        // Set before any record is made, so records built below can resolve positions.
        this.chunkCoords = new Player(buffer.readInt(), buffer.readInt());
        int count = buffer.readVarInt();
        List<BlockChangeRecord> readRecords = Lists.newArrayList();
        for (int i = 0; i < count; ++i) {
            readRecords.add(new BlockChangeRecord(this, buffer.readShort(), (BlockState2)Block.stateIds.getAt(buffer.readVarInt())));
        }
        this.records = readRecords.toArray(new BlockChangeRecord[0]);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeInt(this.chunkCoords.chunkX);
        buffer.writeInt(this.chunkCoords.chunkZ);
        buffer.writeVarInt(this.records.length);
        for (BlockChangeRecord blockChangeRecord : this.records) {
            buffer.writeShort(blockChangeRecord.getPackedPosition());
            buffer.writeVarInt(Block.stateIds.indexOf(blockChangeRecord.getBlockState()));
        }
    }

    public MultiBlockChangePacket() {
    }
}
