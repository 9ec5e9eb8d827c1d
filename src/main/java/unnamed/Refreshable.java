package unnamed;

/**
 * Something that is advanced once per tick by whoever holds it: a ticking tile entity, a server
 * task or a network handler.
 */
public interface Refreshable {
    void refresh();
}
