package unnamed;

/**
 * Handles login-start and encryption-response packets on the receiving side.
 */
public interface LoginServerVisitor extends Message {
	void visit(LoginStartPacket packet);

	void visit(EncryptionResponsePacket packet);
}
