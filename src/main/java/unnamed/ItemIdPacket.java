/*
 * Packet carrying a single block position, sent with the buffer's BlockPos codec. handle casts the
 * listener to PacketHandler so it can visit this packet.
 */
package unnamed;

public class ItemIdPacket implements Packet {
    private BlockPos target;

    public ItemIdPacket(BlockPos target) {
        this.target = target;
    }

    /**
     * Leaves target null until read fills it.
     */
    public ItemIdPacket() {
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeBlockPos(this.target);
    }

    public BlockPos getTarget() {
        return this.target;
    }

    @Override
    public void read(PacketBuffer buffer) {
        this.target = buffer.readBlockPos();
    }

    public void dispatch(PacketHandler handler) {
        handler.visit(this);
    }

    @Override
    public void handle(PacketListener message) {
        this.dispatch((PacketHandler) message);
    }
}
