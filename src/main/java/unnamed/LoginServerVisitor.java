/*
 * Receiver for the login-start and encryption-response packets sent to the server side.
 */
package unnamed;

public interface LoginServerVisitor extends PacketListener {
	void visit(LoginStartPacket packet);

	void visit(EncryptionResponsePacket packet);
}
