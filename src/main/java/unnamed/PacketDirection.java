package unnamed;

/**
 * Which side a packet travels to: the client, or the server.
 */
public enum PacketDirection {
   SERVERBOUND,
   CLIENTBOUND;
}
