/*
 * Holds one entry of a multi-block change: a packed short position within a chunk plus a block
 * state. The owning packet supplies the chunk coordinates whenever the position is unpacked.
 */
package unnamed;

public class BlockChangeRecord {
    final MultiBlockChangePacket packet;
    private final short packedPosition;
    private final BlockState2 blockState;

    public BlockPos getPosition() {
        // Passes the top 4 bits, the low 8 bits and bits 8 to 11, in that argument order. For
        // example, 0x3A40 gives 3, 64 and 10.
        return new BlockPos(this.packet.chunkCoords.toBlockPos(this.packedPosition >> 12 & 0xF, this.packedPosition & 0xFF, this.packedPosition >> 8 & 0xF));
    }

    /**
     * The packet's chunkCoords must already be set, because the state lookup goes through
     * getPosition.
     */
    public BlockChangeRecord(MultiBlockChangePacket multiBlockChangePacket, short packedPosition, ChunkColumn chunkColumn) {
        this.packet = multiBlockChangePacket;
        this.packedPosition = packedPosition;
        this.blockState = chunkColumn.getBlockData(this.getPosition());
    }

    public BlockState2 getBlockState() {
        return this.blockState;
    }

    public BlockChangeRecord(MultiBlockChangePacket multiBlockChangePacket, short packedPosition, BlockState2 blockState) {
        this.packet = multiBlockChangePacket;
        this.packedPosition = packedPosition;
        this.blockState = blockState;
    }

    public short getPackedPosition() {
        return this.packedPosition;
    }
}
