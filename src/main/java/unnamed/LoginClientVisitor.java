package unnamed;

/**
 * Handles login packets: compression, disconnect, encryption request and success.
 */
public interface LoginClientVisitor extends Message {
	void visit(CompressionPacket packet);

	void visit(LoginDisconnectPacket packet);

	void visit(EncryptionRequestPacket packet);

	void visit(LoginSuccessPacket packet);
}
