/*
 * Keeps a GsonBuilder preloaded with text-component, style and lowercase-enum adapters, plus a
 * table from type names to adapters. It decodes a named child object of a JSON object into the
 * class registered under that name. The Gson instance is built lazily and discarded on every
 * registration, so adapters added after a read take effect on the next read.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

public class GsonRegistry
{
	private Gson gson;

	/**
	 * Keyed by each adapter's getTypeName, which is also the JSON property name readField looks
	 * for.
	 */
	private final KeyValueStore<String, AdapterEntry<? extends DataObject>> adapters = new MapRegistry();
	private final GsonBuilder gsonBuilder = new GsonBuilder();

	private Gson getGson()
	{
		// The instance is rebuilt here after registerAdapter has cleared it.
		if (gson == null)
		{
			gson = gsonBuilder.create();
		}

		return gson;
	}

	/**
	 * Returns null when the property is absent. Throws IllegalArgumentException for a null name, a
	 * value that is not an object, or a name with no registered adapter.
	 */
	public <T extends DataObject> T readField(String id, JsonObject data)
	{
		if (id == null)
		{
			throw new IllegalArgumentException(StringTable2.strings[0x26da & 0x52f8]);
		}
		else if (!data.has(id))
		{
			return null;
		}
		else if (!data.get(id).isJsonObject())
		{
			throw new IllegalArgumentException(StringTable2.strings[0xad9 & 0x57d9] + id + StringTable2.strings[~0x7c24 & 0x2fa] + data.get(id));
		}
		else
		{
			AdapterEntry entry = (AdapterEntry)this.adapters.get(id);

			if (entry == null)
			{
				throw new IllegalArgumentException(StringTable2.strings[0x42db & 0x2fb] + id + StringTableQ.strings[~0x7f80 & 0x765b]);
			}
			else
			{
				// fromJson with the registered class routes through the adapter that
				// registerAdapter added to the builder for that class.
				return (T)this.getGson().fromJson(data.getAsJsonObject(id), entry.type);
			}
		}
	}

	public <T extends DataObject> void registerAdapter(TypeNamedAdapter<T> adapter, Class<T> clazz)
	{
		this.adapters.put(adapter.getTypeName(), new AdapterEntry(adapter, clazz));
		gsonBuilder.registerTypeAdapter(clazz, adapter);
		// Clears the cached Gson so the next read rebuilds it with the new adapter included.
		this.gson = null;
	}

	public GsonRegistry()
	{
		gsonBuilder.registerTypeHierarchyAdapter(TextComponent.class, new ComponentJson());
		gsonBuilder.registerTypeHierarchyAdapter(Style.class, new StyleJsonAdapter());
		gsonBuilder.registerTypeAdapterFactory(new LowercaseEnumAdapterFactory());
	}
}
