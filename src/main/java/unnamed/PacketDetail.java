package unnamed;

import java.util.concurrent.Callable;

/**
 * Names the class of the packet a player's connection failed to send, for the crash report.
 */
final class PacketDetail implements Callable<String> {
    final PlayerConnection connection;
    final Packet packet;

    PacketDetail(PlayerConnection connection, Packet packet) {
        this.connection = connection;
        this.packet = packet;
    }

    @Override
    public String call() {
        return this.packet.getClass().getCanonicalName();
    }
}
