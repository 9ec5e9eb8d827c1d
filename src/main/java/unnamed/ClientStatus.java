package unnamed;

/**
 * What a client asks of the server through a ContainerPacket, sent as the ordinal.
 */
public enum ClientStatus {
   RESPAWN,
   REQUEST_STATS,
   OPEN_INVENTORY;
}
