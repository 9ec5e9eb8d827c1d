/*
 * Packet carrying a block position, a level number and a CompoundTag. read must take the fields in
 * the order write emits them: position, one byte, then NBT. handle casts the listener to
 * PacketHandler so it can visit this packet.
 */
package unnamed;

public class ItemPacket implements Packet {
    private int level;
    private BlockPos target;
    private CompoundTag data;

    public ItemPacket() {}

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeBlockPos(this.target);
        buffer.writeByte((byte) this.level);
        buffer.writeNbt(this.data);
    }

    public int getLevel() {
        return this.level;
    }

    public ItemPacket(BlockPos target, int level, CompoundTag data) {
        this.target = target;
        this.level = level;
        this.data = data;
    }

    @Override
    public void handle(PacketListener message) {
        this.dispatch((PacketHandler) message);
    }

    public BlockPos getTarget() {
        return this.target;
    }

    public CompoundTag getData() {
        return this.data;
    }

    public void dispatch(PacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.target = buffer.readBlockPos();
        // The level is written as a signed byte and read unsigned, so 0 to 255 round-trip and -1
        // comes back as 255.
        this.level = buffer.readUnsignedByte();
        this.data = buffer.readNbt();
    }
}
