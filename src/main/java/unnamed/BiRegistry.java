/*
 * Stores values under keys in a two-way map and also under integer indexes in an IdentityRegistry.
 * A value can be found by key, by index, or traced back to its key. register fills both stores,
 * and iteration walks the index side.
 */
package unnamed;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;

import java.util.Iterator;
import java.util.Map;

public class BiRegistry<K, V> extends MapRegistry<K, V> implements TypedIterable<V>
{
	protected final IdentityRegistry registry = new IdentityRegistry();
	/**
	 * Reverse view of the bidirectional map that createMap supplies; getKeyByValue reads keys back
	 * through it.
	 */
	protected final Map<V, K> inverseView = ((BiMap)this.map).inverse();

	@Override
	protected Map<K, V> createMap()
	{
		return HashBiMap.create();
	}

	@Override
	public Iterator<V> iterator()
	{
		// Iteration follows index order from the identity registry and skips empty slots; the
		// map's own order plays no part.
		return this.registry.iterator();
	}

	@Override
	public V get(K key)
	{
		return super.get(key);
	}

	@Override
	public boolean containsKey(K key)
	{
		return super.containsKey(key);
	}

	public int indexOf(V key)
	{
		return this.registry.indexOf(key);
	}

	public void register(int index, K key, V value)
	{
		// The index goes into the identity registry first and the key pair into the map second;
		// both must be filled so that indexOf, getByIndex and get agree on the same value.
		this.registry.register(value, index);
		this.put(key, value);
	}

	public V getByIndex(int index)
	{
		return (V)this.registry.getAt(index);
	}

	public K getKeyByValue(V value)
	{
		return this.inverseView.get(value);
	}
}
