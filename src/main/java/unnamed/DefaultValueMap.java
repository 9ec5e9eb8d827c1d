/*
 * Map registry whose lookups fall back to one fixed value.
 */
package unnamed;

public class DefaultValueMap<K, V> extends MapRegistry<K, V>
{
	private final V defaultValue;

	@Override
	public V get(K key)
	{
		Object v = super.get(key);
		// A missing key and a key stored with null both yield defaultValue.
		return v==null?this.defaultValue:(V)v;
	}

	public void register(K key, V value)
	{
		this.put(key, value);
	}

	public DefaultValueMap(V default2)
	{
		this.defaultValue = default2;
	}
}
