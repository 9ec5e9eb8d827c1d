/*
 * Turns a JSON object into a DependencyList. Each key is a dependency id, and each value is an
 * object with a required version and name and an optional boolean flag that defaults to false. An
 * empty version or name, or a repeated id, is rejected with a JsonParseException that names the
 * id. getTypeName supplies the name GsonRegistry files this adapter under.
 */
package unnamed;

import com.google.common.collect.Sets;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

public class DependencyListAdapter extends AbstractSerializer<DependencyList>
{
	@Override
	public DependencyList deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		return this.parseDependencies(json, typeOfT, context);
	}

	@Override
	public String getTypeName()
	{
		return StringTable3.strings[0x13f3 & 0x439b];
	}

	public DependencyList parseDependencies(JsonElement json, Type typeOfT, JsonDeserializationContext context)
	{
		// Throws if the top-level element is not a JSON object.
		JsonObject jsonObject = json.getAsJsonObject();
		Set<DependencyEntry> dependencies = Sets.newHashSet();

		for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet())
		{
			String id = entry.getKey();
			JsonObject dependency = JsonHelper.asObject(entry.getValue(), StringTable3.strings[0x1393 & 0xbd3]);
			String version = JsonHelper.getRequiredString(dependency, e.q[0x139d & 0x46b5]);
			String name = JsonHelper.getRequiredString(dependency, StringTableQ.strings[0x38f6 & ~0x7e88]);
			boolean optional = JsonHelper.getBoolean(dependency, i.q[0x63e1 & ~0x6736], false);

			// An empty string is rejected here in addition to whatever the required-string lookup
			// checks.
			if (version.isEmpty())
			{
				throw new JsonParseException(i.q[0x18d6 & 0x20c2] + id + i.q[0x58c3 & ~0x792c]);
			}

			if (name.isEmpty())
			{
				throw new JsonParseException(i.q[0x15f3 & 0x62c2] + id + i.q[0x2d4 & 0x41ec]);
			}

			// add returns false when an entry with the same id is already present, since
			// DependencyEntry equality uses only the id.
			if (!dependencies.add(new DependencyEntry(id, version, name, optional)))
			{
				throw new JsonParseException(i.q[~0x5f10 & 0x42d5] + id + i.q[~0x3f19 & 0x22c6]);
			}
		}

		return new DependencyList(dependencies);
	}
}
