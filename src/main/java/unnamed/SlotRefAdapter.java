/*
 * Converts SlotRef to and from a JSON object with two properties: an int slot and a text component
 * that goes through the Gson context. Serializing and deserializing use the same two table keys,
 * so written output reads back. Reading throws JsonParseException when the component is missing or
 * decodes to null.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class SlotRefAdapter extends AbstractSerializer<SlotRef> implements JsonSerializer<SlotRef>
{
	@Override
	public SlotRef deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
	{
		return this.deserializeSlot(json, typeOfT, context);
	}

	@Override
	public JsonElement serialize(SlotRef src, Type typeOfSrc, JsonSerializationContext context)
	{
		return this.serializeSlot(src, typeOfSrc, context);
	}

	@Override
	public String getTypeName()
	{
		return StringTable3.strings[~0x5eb2 & 0x4f6d];
	}

	public JsonElement serializeSlot(SlotRef slotRef, Type type, JsonSerializationContext context)
	{
		JsonObject json = new JsonObject();
		// The cast boxes the int so it matches addProperty's Number overload.
		json.addProperty(StringTable3.strings[0x214c & 0x19ec], (Integer)slotRef.getSlot());
		json.add(StringTable3.strings[~0x7c94 & 0x9ce], context.serialize(slotRef.getItem()));
		return json;
	}

	public SlotRef deserializeSlot(JsonElement json, Type type, JsonDeserializationContext context)
	{
		JsonObject jsonObject = json.getAsJsonObject();
		// A missing property makes get return null, and Gson deserializes null to null, so absence
		// reaches the check below.
		TextComponent item = (TextComponent)context.deserialize(jsonObject.get(StringTable3.strings[0x474e & 0x315b]), TextComponent.class);

		if (item == null)
		{
			throw new JsonParseException(StringTable3.strings[~0x66b4 & 0x454f]);
		}
		else
		{
			// Read only after the component check, so a missing component is reported before a
			// missing slot.
			int slot = JsonHelper.getRequiredInt(jsonObject, StringTable3.strings[0x15d & 0xd4c]);
			return new SlotRef(item, slot);
		}
	}
}
