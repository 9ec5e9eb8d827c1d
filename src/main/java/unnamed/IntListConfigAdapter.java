/*
 * Builds an IntListConfig from a JSON object. Two booleans default to false, and an optional array
 * supplies integer ids. Primitive array elements are read as ints, and object elements raise a
 * JsonParseException naming their index. Any other element, such as a JSON null or a nested array,
 * is skipped without error.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;

public class IntListConfigAdapter extends AbstractSerializer<IntListConfig>
{
	public IntListConfig deserializeConfig(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		JsonObject jsonObject = json.getAsJsonObject();
		boolean enabled = JsonHelper.getBoolean(jsonObject, ShaderStringTable.strings[0x4fbf & ~0x5d42], false);
		boolean visible = JsonHelper.getBoolean(jsonObject, ShaderStringTable.strings[0x2fe & 0x12be], false);
		List<Integer> ids = Lists.newArrayList();

		// When the key is absent the id list stays empty rather than null.
		if (jsonObject.has(ShaderStringTable.strings[~0x7c40 & 0x52bf]))
		{
			try
			{
				// If the value is not an array, this cast throws ClassCastException, which the
				// outer catch turns into a JsonParseException.
				JsonArray jsonArray = jsonObject.getAsJsonArray(ShaderStringTable.strings[0xfbf & ~0x7d40]);

				for (int i = 0; i < jsonArray.size(); ++i)
				{
					JsonElement jsonelement1 = jsonArray.get(i);

					if (jsonelement1.isJsonPrimitive())
					{
						try
						{
							// A string such as "5" parses to 5. A non-numeric string or a boolean
							// throws NumberFormatException, which is rethrown with the element's
							// index.
							ids.add(Integer.valueOf(jsonelement1.getAsInt()));
						}
						catch (NumberFormatException e)
						{
							throw new JsonParseException(ShaderStringTable.strings[0x46e9 & 0x1bd2] + i + ShaderStringTable.strings[~0x7c0e & 0x2c3] + jsonelement1, e);
						}
					}
					else if (jsonelement1.isJsonObject())
					{
						throw new JsonParseException(ShaderStringTable.strings[0xac4 & 0x66e3] + i + ShaderStringTable.strings[0x2c5 & ~0x7c1e] + jsonelement1);
					}
				}
			}
			catch (ClassCastException classcastexception)
			{
				// Includes the raw value found under the key in the message, with the cast failure
				// as its cause.
				throw new JsonParseException(ShaderStringTable.strings[~0x7d35 & 0x3c6] + jsonObject.get(ShaderStringTable.strings[0x22bf & ~0x7840]), classcastexception);
			}
		}

		return new IntListConfig(enabled, visible, ids);
	}

	@Override
	public String getTypeName()
	{
		return StringTableQ.strings[0x35f & ~0x1fe0];
	}

	@Override
	public IntListConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		return this.deserializeConfig(json, typeOfT, context);
	}
}
