/*
 * Pairs a type-named deserializer with the class GsonRegistry decodes matching JSON into.
 */
package unnamed;

class AdapterEntry<T extends DataObject>
{
	final TypeNamedAdapter<T> adapter;
	final Class<T> type;

	AdapterEntry(TypeNamedAdapter<T> adapter, Class<T> classOfT)
	{
		this.adapter = adapter;
		this.type = classOfT;
	}
}
