package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Map from int keys to values.
 */
public class IntHashMap<V>
{
    private final Map<Integer, V> map = new HashMap<Integer, V>();

    public V get(int key)
    {
        return this.map.get(key);
    }

    public boolean containsKey(int key)
    {
        return this.map.containsKey(key);
    }

    public void put(int key, V value)
    {
        this.map.put(key, value);
    }

    public void addKey(int key, V value)
    {
        this.put(key, value);
    }

    public V removeObject(int key)
    {
        return this.remove(key);
    }

    public V remove(int key)
    {
        return this.map.remove(key);
    }

    public void clear()
    {
        this.map.clear();
    }
}
