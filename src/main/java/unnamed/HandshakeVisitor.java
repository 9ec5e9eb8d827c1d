/*
 * Listener that receives the handshake packet through its single visit method.
 */
package unnamed;

public interface HandshakeVisitor extends PacketListener {
	void visit(HandshakePacket packet);
}
