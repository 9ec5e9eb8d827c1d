package unnamed;

/**
 * An entry of ClientCore.callbacks. The list is made when the client starts; no member of an
 * entry is called anywhere.
 */
public interface ClientCallback {
}
