/*
 * Gson deserializer that turns one JSON object into a SpawnEntry2. It reads an optional flag
 * defaulting to false and a category name defaulting to MASTER. If the object has an item array,
 * it builds one SpawnItem per element. Any failed Validate check throws, which aborts the whole
 * entry.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class SpawnEntryDeserializer implements JsonDeserializer<SpawnEntry2>
{
	@Override
	public SpawnEntry2 deserialize(JsonElement json, Type type, JsonDeserializationContext context)
	{
		JsonObject object = JsonHelper.asObject(json, StringTable2.strings[~0x5968 & 0xd7]);
		SpawnEntry2 entry = new SpawnEntry2();
		entry.setOptional(JsonHelper.getBoolean(object, MessageKeys.strings[0x36d & ~0x2492], false));
		// The category is stored before it is checked; Validate.notNull below throws if it is
		// null.
		SoundCategory category = SoundCategory.fromName(JsonHelper.getString(object, StringTable2.strings[0x2cb9 & 0x98], SoundCategory.MASTER.getName()));
		entry.setKind(category);

		Validate.notNull(category, StringTable2.strings[0x8b9 & ~0x7966], new Object[0]);

		// Without the array the entry keeps an empty item list.
		if (object.has(StringTable2.strings[~0x6f65 & 0x469f]))
		{
			JsonArray jsonarray = JsonHelper.getRequiredArray(object, StringTable2.strings[0xbba & ~0x2f25]);

			for (int i = 0; i < jsonarray.size(); ++i)
			{
				JsonElement jsonelement = jsonarray.get(i);
				SpawnItem item = new SpawnItem();

				// A plain string sets only the name; the item keeps its defaults of weight 1, both
				// scales 1, flag false and type FIXED.
				if (JsonHelper.isStringElement(jsonelement))
				{
					item.setName(JsonHelper.asString(jsonelement, TextPool.strings[~0x5c50 & 0xbbd]));
				}
				else
				{
					JsonObject element = JsonHelper.asObject(jsonelement, TextPool.strings[0x73ad & ~0x7050]);
					// In object form the name is required, while the other keys are each optional.
					item.setName(JsonHelper.getRequiredString(element, StringTableQ.strings[0x2f6 & ~0x7f89]));

					if (element.has(MessageKeys.strings[~0x7f7e & 0x248f]))
					{
						EntryType entryType = EntryType.fromName(JsonHelper.getRequiredString(element, MessageKeys.strings[0x191 & 0x1883]));
						// A null type from fromName is rejected here instead of leaving the item's
						// type null.
						Validate.notNull(entryType, StringTable2.strings[0x9db & 0x229b], new Object[0]);
						item.setType(entryType);
					}

					if (element.has(StringTable2.strings[~0x4f22 & 0x19e]))
					{
						float f = JsonHelper.getRequiredFloat(element, StringTable2.strings[0x39c & ~0x5b63]);
						// Validate.isTrue throws for zero or negative values, so the weight scale
						// must be strictly positive; 0.5 is accepted and 0 is not.
						Validate.isTrue(f > 0F, StringTable2.strings[0x9df & 0xbd], new Object[0]);
						item.setWeightScale(f);
					}

					if (element.has(StringTable2.strings[0x109e & 0x409e]))
					{
						float f1 = JsonHelper.getRequiredFloat(element, StringTable2.strings[0xade & 0x319f]);
						Validate.isTrue(f1 > 0F, StringTable2.strings[0xbf & ~0x5f20], new Object[0]);
						item.setScale(f1);
					}

					if (element.has(StringTable.strings[~0x5bc2 & 0x508d]))
					{
						int j = JsonHelper.getRequiredInt(element, StringTable.strings[0x11f & 0xd]);
						// The integer weight must be at least 1, so an item can never be given
						// weight 0 from JSON.
						Validate.isTrue(j > 0, StringTable2.strings[~0x7257 & 0x10e4], new Object[0]);
						item.setWeight(j);
					}

					if (element.has(StringTable2.strings[0xab9 & 0xa5]))
					{
						item.setFlag(JsonHelper.getRequiredBoolean(element, StringTable2.strings[~0x475a & 0x4a9]));
					}
				}

				// Items are added in array order, so the pool later sees them in that same order.
				entry.getItems().add(item);
			}
		}

		return entry;
	}
}
