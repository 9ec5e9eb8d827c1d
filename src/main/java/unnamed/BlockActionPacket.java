/*
 * Serializes a block position, two single-byte action values and a block type, with read mirroring
 * write's order field by field. handle dispatches to a PacketHandler through accept.
 */
package unnamed;

public class BlockActionPacket implements Packet {
    private BlockPos position;
    private int actionId;
    private int actionParam;
    private Block blockType;

    @Override
    public void read(PacketBuffer buffer) {
        this.position = buffer.readBlockPos();
        // Both action values are read as unsigned bytes, so they come back in the range 0 to 255.
        this.actionId = buffer.readUnsignedByte();
        this.actionParam = buffer.readUnsignedByte();
        // The block id is masked to its low 12 bits on both write and read. For example, an id of
        // 0x1005 travels and resolves as 0x005.
        this.blockType = Block.getBlockById(buffer.readVarInt() & 0xFFF);
    }

    public int getActionId() {
        return this.actionId;
    }

    public Block getBlockType() {
        return this.blockType;
    }

    @Override
    public void handle(PacketListener message) {
        this.accept((PacketHandler)message);
    }

    public BlockPos getPosition() {
        return this.position;
    }

    public void accept(PacketHandler packetHandler) {
        packetHandler.visit(this);
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeBlockPos(this.position);
        buffer.writeByte(this.actionId);
        buffer.writeByte(this.actionParam);
        buffer.writeVarInt(Block.getIdFromBlock(this.blockType) & 0xFFF);
    }

    public int getActionParam() {
        return this.actionParam;
    }

    /**
     * The parameters take the block before the two action values, unlike the wire order, which
     * puts the two bytes ahead of the block id.
     */
    public BlockActionPacket(BlockPos blockPos, Block block2, int actionId, int actionParam) {
        this.position = blockPos;
        this.actionId = actionId;
        this.actionParam = actionParam;
        this.blockType = block2;
    }

    public BlockActionPacket() {
    }
}
