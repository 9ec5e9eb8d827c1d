/*
 * Receives JsonPacket and CounterPacket2 through the handle methods of those packets.
 */
package unnamed;

public interface JsonPacketVisitor extends PacketListener {
    void visit(JsonPacket packet);

    void visit(CounterPacket2 packet);
}
