/*
 * Pairs keys with values by position and collects the pairs into a map.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public class MapZip
{
	public static <K, V> Map<K, V> zip(Iterable<K> keys, Iterable<V> values)
	{
		// The LinkedHashMap keeps the keys' iteration order.
		return zip(keys, values, Maps.newLinkedHashMap());
	}

	public static <K, V> Map<K, V> zip(Iterable<K> keys, Iterable<V> values, Map<K, V> map)
	{
		Iterator iterator = values.iterator();
		for(Object key : keys)
		{
			// If there are fewer values than keys, next throws NoSuchElementException partway
			// through, leaving the earlier pairs in the map; a repeated key keeps its last value.
			map.put((K)key, (V)iterator.next());
		}
		// more values than keys
		if(iterator.hasNext())
		{
			throw new NoSuchElementException();
		}
		else
		{
			return map;
		}
	}
}
