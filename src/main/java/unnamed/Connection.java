package unnamed;

/**
 * The owner of an IPC link: each provider opened for it hands this object to its listener with
 * every event, so one listener can tell several links apart.
 */
public class Connection {
}
