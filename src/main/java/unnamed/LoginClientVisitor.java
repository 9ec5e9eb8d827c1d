/*
 * Receiver for the four login packets handled on the client side, with one visit overload each.
 */
package unnamed;

public interface LoginClientVisitor extends PacketListener {
	void visit(IdPacket packet);

	void visit(LoginDisconnectPacket packet);

	void visit(EncryptionRequest packet);

	void visit(LoginSuccess packet);
}
