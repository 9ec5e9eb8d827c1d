/*
 * Future listener that closes a connection with a stored reason once the watched operation
 * completes, whether or not it succeeded. NetworkServer.tick attaches one to a final chat packet
 * so the message is written before the close.
 */
package unnamed;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

class DisconnectListener implements GenericFutureListener<Future<? super Void>> {
   final NetworkConnection connection;
   final ItemMinecartNamed reason;
   final NetworkServer server;

   DisconnectListener(NetworkServer server, NetworkConnection connection, ItemMinecartNamed reason) {
      this.server = server;
      this.connection = connection;
      this.reason = reason;
   }

   /**
    * Takes the connection from a PlayerConnection and leaves the server null.
    */
   DisconnectListener(PlayerConnection owner, ItemMinecartNamed reason) {
      this(null, owner.connection, reason);
   }

   public void operationComplete(Future<? super Void> future) {
      this.connection.disconnect(this.reason);
   }
}
