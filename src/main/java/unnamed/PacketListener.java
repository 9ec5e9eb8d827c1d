package unnamed;

/**
 * What a connection hands its received packets to. Each protocol state has its own listener type
 * extending this one; a packet casts the listener to the type of its state.
 */
public interface PacketListener {
   /**
    * Called once when the connection is closed, with the reason it was closed for.
    */
   void handle(TextComponent reason);
}
