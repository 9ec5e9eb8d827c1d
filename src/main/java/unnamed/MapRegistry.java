/*
 * A key-value store on a map chosen by createMap, which is a HashMap unless overridden. put
 * rejects nulls and, when the key is already present, logs at debug level and replaces the value.
 * keySet is a read-only view, and iteration runs over the values.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.Validate;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class MapRegistry<K, V> implements KeyValueStore<K, V> {
   private static final Logger LOGGER = LogManager.getLogger();
   /**
    * createMap runs during field initialization, before any subclass constructor body, so an
    * override cannot rely on subclass fields.
    */
   protected final Map<K, V> map = createMap();

   protected Map<K, V> createMap() {
      return Maps.newHashMap();
   }

   public Set<K> keySet() {
      return Collections.unmodifiableSet(this.map.keySet());
   }

   @Override
   public V get(K key) {
      return this.map.get(key);
   }

   public boolean containsKey(K key) {
      return this.map.containsKey(key);
   }

   @Override
   public void put(K key, V value) {
      // Validate.notNull throws NullPointerException, so the map never holds a null key or value;
      // get still returns null for an absent key.
      Validate.notNull(key);
      Validate.notNull(value);
      if (this.map.containsKey(key)) {
         LOGGER.debug(StringTable.strings[0x8bc & ~0x7dcb] + key + StringTable.strings[0x2837 & 0x435]);
      }
      this.map.put(key, value);
   }

   @Override
   public Iterator<V> iterator() {
      return this.map.values().iterator();
   }
}
