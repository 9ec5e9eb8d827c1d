/*
 * Has no payload, so read and write do nothing. handle casts the listener to LongPacketVisitor and
 * passes this packet to its visit method.
 */
package unnamed;

public class EmptyPacket2 implements Packet {

    @Override
    public void write(PacketBuffer buffer) {
    }

    public void visit(LongPacketVisitor visitor) {
        visitor.visit(this);
    }

    @Override
    public void handle(PacketListener handler) {
        this.visit((LongPacketVisitor) handler);
    }

    @Override
    public void read(PacketBuffer buffer) {
    }

}
