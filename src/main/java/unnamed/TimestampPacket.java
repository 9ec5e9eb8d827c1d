/*
 * Carries one long timestamp, written and read as a long, and dispatches to a LongPacketVisitor.
 */
package unnamed;

public class TimestampPacket implements Packet {

    private long timestamp;

    @Override
    public void read(PacketBuffer buffer) {
        this.timestamp = buffer.readLong();
    }

    @Override
    public void handle(PacketListener handler) {
        // Any listener that is not a LongPacketVisitor fails this cast.
        this.visit((LongPacketVisitor) handler);
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TimestampPacket(long timestamp) {
        this.timestamp = timestamp;
    }

    public TimestampPacket() {
    }

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeLong(timestamp);
    }

    public void visit(LongPacketVisitor visitor) {
        visitor.visit(this);
    }
}
