package unnamed;

/**
 * Run on the server thread after a player is told to disconnect, so the closed connection is
 * handed to its listener there.
 */
class DisconnectTask implements Runnable {
    final PlayerConnection owner;

    DisconnectTask(PlayerConnection connection) {
        this.owner = connection;
    }

    @Override
    public void run() {
        this.owner.connection.handleDisconnect();
    }
}
