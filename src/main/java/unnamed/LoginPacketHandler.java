/*
 * Handles a connection's opening handshake. The requested next state switches the connection's
 * protocol and installs the listener for the next phase: LoginSession for login and
 * LoginSuccessSender for status. A login proceeds only with protocol version exactly 47. A higher
 * or lower version gets a disconnect packet with its own message, and then the connection is
 * closed.
 */
package unnamed;

public class LoginPacketHandler implements HandshakeVisitor {
    private final GameServer server;
    private final NetworkConnection connection;

    public LoginPacketHandler(GameServer server, NetworkConnection connection) {
        this.server = server;
        this.connection = connection;
    }

    @Override
    public void handle(TextComponent description) {
    }

    @Override
    public void visit(HandshakePacket packetIn) {
        switch (packetIn.getNextState()) {
            case LOGIN:
                connection.setProtocol(NextState.LOGIN);
                if (packetIn.getProtocolVersion() > 47) {
                    ItemMinecartNamed component = new ItemMinecartNamed(StringTableQ.strings[~0x4823 & 0x499c]);
                    // The packet goes out before disconnect so that the client receives the
                    // reason.
                    connection.sendPacket(new LoginDisconnectPacket(component));
                    connection.disconnect(component);
                } else if (packetIn.getProtocolVersion() < 47) {
                    ItemMinecartNamed component1 = new ItemMinecartNamed(StringTableQ.strings[~0x7e62 & 0x419f]);
                    connection.sendPacket(new LoginDisconnectPacket(component1));
                    connection.disconnect(component1);
                } else {
                    connection.setPacketListener(new LoginSession(server, connection));
                }
                break;
            case STATUS:
                connection.setProtocol(NextState.STATUS);
                connection.setPacketListener(new LoginSuccessSender(server, connection));
                break;
            default:
                // Any next state other than LOGIN or STATUS throws, leaving the connection without
                // a new listener.
                throw new UnsupportedOperationException(StringTableQ.strings[0x25de & ~0x3440] + packetIn.getNextState());
        }
    }
}
