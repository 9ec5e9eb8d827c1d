package unnamed;

/**
 * Gives the host and port that a login handshake names: the address as the player gave it, not
 * the one it resolved to, so the server sees the name it was reached by.
 */
public class HostResolver {
   public String resolveHost(String host) {
      return host;
   }

   public int resolvePort(String host, int port) {
      return port;
   }
}
