/*
 * Receives TimestampPacket and EmptyPacket2 through the handle methods of those packets.
 */
package unnamed;

public interface LongPacketVisitor extends PacketListener {
    void visit(TimestampPacket packet);

    void visit(EmptyPacket2 packet);
}
