/*
 * Answers status requests on a connection. The first EmptyPacket2 gets a JsonPacket built from the
 * server's status handler, and a second one closes the connection. A TimestampPacket is echoed
 * back in a CounterPacket2 before closing. sentReply enforces the one-reply limit.
 */
package unnamed;

public class LoginSuccessSender implements LongPacketVisitor {
    private final GameServer server;
    private final NetworkConnection connection;
    private static final TextComponent DONE_PACKET = new ItemMinecartNamed(StringTableQ.strings[0x3f5 & ~0x1e40]);
    private boolean sentReply;

    public LoginSuccessSender(GameServer server, NetworkConnection connection) {
        this.server = server;
        this.connection = connection;
    }

    @Override
    public void handle(TextComponent description) {
    }

    @Override
    public void visit(TimestampPacket packetIn) {
        this.connection.sendPacket(new CounterPacket2(packetIn.getTimestamp()));
        connection.disconnect(DONE_PACKET);
    }

    @Override
    public void visit(EmptyPacket2 packetIn) {
        if (sentReply) {
            connection.disconnect(DONE_PACKET);
        } else {
            sentReply = true;
            connection.sendPacket(new JsonPacket(server.getStatusHandler()));
        }
    }
}
