/*
 * Carries a single long counter, written and read as one long. handle only accepts a
 * JsonPacketVisitor and passes this packet to its visit method.
 */
package unnamed;

public class CounterPacket2 implements Packet {

    private long counter;

    @Override
    public void write(PacketBuffer buffer) {
        buffer.writeLong(counter);
    }

    public CounterPacket2() {

    }

    @Override
    public void handle(PacketListener handler) {
        // Any listener that is not a JsonPacketVisitor fails this cast with a ClassCastException.
        this.visit((JsonPacketVisitor) handler);
    }


    @Override
    public void read(PacketBuffer buffer) {
        this.counter = buffer.readLong();
    }

    public CounterPacket2(long counter) {
        this.counter = counter;
    }

    public void visit(JsonPacketVisitor visitor) {
        visitor.visit(this);
    }
}
