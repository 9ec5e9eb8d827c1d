package unnamed;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A map whose String keys match whatever their case: keys are stored and looked up in lower case.
 */
public class CaseInsensitiveMap<V> extends LinkedHashMap<String, V> {

    private static Object fold(Object key) {
        return key instanceof String ? ((String)key).toLowerCase(Locale.ROOT) : key;
    }

    @Override
    public V put(String key, V value) {
        return super.put((String)fold(key), value);
    }

    @Override
    public void putAll(Map<? extends String, ? extends V> map) {
        for (Map.Entry<? extends String, ? extends V> entry : map.entrySet()) {
            this.put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public V get(Object key) {
        return super.get(fold(key));
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(fold(key));
    }

    @Override
    public V remove(Object key) {
        return super.remove(fold(key));
    }
}
