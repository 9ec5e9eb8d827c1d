package unnamed;

/**
 * Thrown when no probed endpoint answered with a usable kind.
 */
public class ConnectionException extends Exception {
}
