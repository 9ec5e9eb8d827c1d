package unnamed;

/**
 * Something advanced once per client tick, such as an animated texture.
 */
public interface Tickable {
   void tick();
}
