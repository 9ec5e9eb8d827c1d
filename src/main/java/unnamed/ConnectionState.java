package unnamed;

/**
 * Where an IPC connection stands.
 */
public enum ConnectionState {
   CONNECTED,
   DISCONNECTED,
   OPEN,
   CLOSED,
   ERROR;
}
