package unnamed;

/**
 * Moves packet handling onto the thread that owns the game state.
 */
public class PacketUtil {
   /**
    * Off that thread, the packet is handed to the executor to be handled there and the current
    * handling stops with a QuietException, which the connection swallows.
    */
   @SuppressWarnings("unchecked")
   public static void ensureOnThread(final Packet packet, final PacketListener listener, TaskExecutor executor) throws QuietException {
      if (!executor.isOnServerThread()) {
         executor.submit(() -> packet.handle(listener));
         throw QuietException.INSTANCE;
      }
   }
}
