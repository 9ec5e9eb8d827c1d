package unnamed;

/**
 * A texture that also changes over time, so the TextureManager both keeps it and ticks it.
 */
public interface Reloadable extends CacheEntry, Tickable {
}
