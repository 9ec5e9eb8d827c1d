package unnamed;

/**
 * A registry whose entries can be walked in a for-each loop, such as BiRegistry and
 * IdentityRegistry.
 */
public interface TypedIterable<V> extends Iterable<V> {
}
