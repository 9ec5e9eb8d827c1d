/*
 * Server-side handshake listener: a handshake switches the connection to the requested next state
 * and hands it to a new LoginSession. Disconnect reasons are ignored.
 */
package unnamed;

public class LoginHandler2 implements HandshakeVisitor {
	private final GameServer server;
	private final NetworkConnection connection;

	@Override
	public void handle(TextComponent reason) {
	}

	@Override
	public void visit(HandshakePacket packet) {
		this.connection.setProtocol(packet.getNextState());
		this.connection.setPacketListener(new LoginSession(this.server, this.connection));
	}

	public LoginHandler2(GameServer server, NetworkConnection connection) {
		this.server = server;
		this.connection = connection;
	}
}
