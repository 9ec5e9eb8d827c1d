/*
 * Callable that returns the connection's toString text; NetworkServer.tick attaches it as a crash
 * report detail when a local connection fails.
 */
package unnamed;

import java.util.concurrent.Callable;

class ConnectionNameTask implements Callable {
   final NetworkConnection connection;
   final NetworkServer server;

   ConnectionNameTask(NetworkServer server, NetworkConnection connection) {
      this.server = server;
      this.connection = connection;
   }

   public String describe() {
      return this.connection.toString();
   }

   @Override
   public Object call() throws Exception {
      return this.describe();
   }
}
