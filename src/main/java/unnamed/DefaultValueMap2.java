/*
 * Wraps the registry so lookups by key or by index fall back to one default value instead of null.
 * The default is whatever was last registered under the key given at construction, so until that
 * key is registered the fallback stays null. The other public methods only forward to inherited
 * lookups.
 */
package unnamed;

import org.apache.commons.lang3.Validate;

public class DefaultValueMap2<K, V> extends BiRegistry<K, V> {
   private V defaultValue;
   private final K key;

   public DefaultValueMap2(K k) {
      this.key = k;
   }

   @Override
   public V getByIndex(int index) {
      V value = super.getByIndex(index);
      return value == null ? this.defaultValue : value;
   }

   public void checkKeyNotNull() {
      // Validate.notNull throws NullPointerException when the constructor was given a null key.
      Validate.notNull(this.key);
   }

   @Override
   public V get(K k) {
      V value = super.get(k);
      return value == null ? this.defaultValue : value;
   }

   @Override
   public void register(int index, K k, V value) {
      // the value registered under the default key becomes the fallback for missing entries
      if (this.key.equals(k)) {
         this.defaultValue = value;
      }
      super.register(index, k, value);
   }

   public V getObject(K k) {
      return this.get(k);
   }

   public K getNameForObject(V value) {
      return this.getKeyByValue(value);
   }

   public K getKey(V value) {
      return this.getKeyByValue(value);
   }

   public int getId(V value) {
      return this.indexOf(value);
   }

   public java.util.Set<K> getKeys() {
      return this.keySet();
   }
}
