package unnamed;

/**
 * A lookup from keys to values that can be added to and walked through.
 */
public interface KeyValueStore<K, V> extends Iterable<V> {
   V get(K key);

   void put(K key, V value);
}
