/*
 * Converts FrameSequence to and from a JSON object holding a frame value, an optional width and
 * height, an optional frames array and an interpolation flag. When reading, the frame value
 * defaults to 1, width and height default to -1 for absent, and interpolation defaults to false.
 * Each value that is present is checked against its range. Each array element is either a bare
 * integer or an object with a required index and an optional alternate; other kinds are skipped.
 * Writing emits the frame value, width and height only when they are not -1, and the entries, but
 * no interpolation flag.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.commons.lang3.Validate;

public class FrameSequenceSerializer extends AbstractSerializer<FrameSequence> implements JsonSerializer<FrameSequence>
{

	@Override
	public JsonElement serialize(FrameSequence object, Type type, JsonSerializationContext context)
	{
		return serializeSequence(object, type, context);
	}

	@Override
	public FrameSequence deserialize(JsonElement json, Type type, JsonDeserializationContext context)
	{
		return deserializeSequence(json, type, context);
	}

	@Override
	public String getTypeName()
	{
		return MessageKeys.strings[~0x5D02 & 0x53C7];
	}
	
	public JsonElement serializeSequence(FrameSequence object, Type type, JsonSerializationContext context)
	{
		JsonObject metadata = new JsonObject();
		metadata.addProperty(MessageKeys.strings[~0x7D41 & 0x2BB], object.getDefaultFrame());
		if (object.getWidth() != -1) {
			metadata.addProperty(MessageKeys.strings[0x7C & 0x6C7D], object.getWidth());
		}
		if (object.getHeight() != -1) {
			metadata.addProperty(MessageKeys.strings[0x207D & 0x477D], object.getHeight());
		}
		// An empty sequence writes no array; reading that back gives an empty list again.
		if (object.size() > 0)
		{
			JsonArray frames = new JsonArray();
			for (int i = 0; i < object.size(); i++) {
				// Entries with an alternate become two-key objects and the rest bare numbers, so
				// [FrameEntry(0), FrameEntry(1, 5)] writes 0, then an object holding 1 and 5.
				if (object.hasAltAt(i))
				{
					JsonObject entry = new JsonObject();
					entry.addProperty(MessageKeys.strings[0xEE3 & 0x3CF], object.getIndexAt(i));
					entry.addProperty(SharedStrings.values[0x705 & ~0x55CA], object.getAltFrameAt(i));
					frames.add(entry);
				}
				else
				{
					frames.add(new JsonPrimitive(Integer.valueOf(object.getIndexAt(i))));
				}
			}
			metadata.add(MessageKeys.strings[0x16FE & 0x22BC], frames);
		}
		return metadata;
	}

	public FrameSequence deserializeSequence(JsonElement jsonElement, Type reflectedType, JsonDeserializationContext context)
	{
		List<FrameEntry> results = Lists.newArrayList();
		JsonObject root = JsonHelper.asObject(jsonElement, MessageKeys.strings[0x2B9 & ~0xC40]);
		int defaultFrame = JsonHelper.getInt(root, MessageKeys.strings[0x3FA & 0x2BE], 1);
		// The check is skipped for the default of 1; any other value below 1 fails.
		if (defaultFrame != 1) {
			Validate.inclusiveBetween(1L, 2147483647L, defaultFrame, MessageKeys.strings[~0x7C44 & 0x56BB]);
		}
		if (root.has(MessageKeys.strings[0x26BD & 0x4AFE])) {
			try
			{
				// A ClassCastException from a malformed array is rethrown as a JsonParseException
				// that quotes the raw value.
				JsonArray frames = JsonHelper.getRequiredArray(root, MessageKeys.strings[0x13BC & ~0x7D41]);
				for (int i = 0; i < frames.size(); i++)
				{
					FrameEntry section = parseEntry(i, frames.get(i));
					// A null from parseEntry drops that element, so later entries move down one
					// position.
					if (section != null) {
						results.add(section);
					}
				}
			}
			catch (ClassCastException exception)
			{
				throw new JsonParseException(MessageKeys.strings[~0x7542 & 0x12BF] + root.get(MessageKeys.strings[0x6FC & 0x42BE]), exception);
			}
		}
		// -1 marks a missing width or height, and an explicit -1 in the JSON is treated the same;
		// any other value must be at least 1.
		int width = JsonHelper.getInt(root, MessageKeys.strings[0x187C & ~0x7E83], -1);
		int height = JsonHelper.getInt(root, MessageKeys.strings[0x1FD & ~0x2D80], -1);
		if (width != -1) {
			Validate.inclusiveBetween(1L, 2147483647L, width, MessageKeys.strings[0xAFE & 0x2BE]);
		}
		if (height != -1) {
			Validate.inclusiveBetween(1L, 2147483647L, height, MessageKeys.strings[~0x7900 & 0x52BF]);
		}
		boolean interpolate = JsonHelper.getBoolean(root, MessageKeys.strings[0x4AD5 & 0x2E2], false);
		return new FrameSequence(results, width, height, defaultFrame, interpolate);
	}

	private FrameEntry parseEntry(int frameIndex, JsonElement element)
	{
		if (element.isJsonPrimitive()) {
			// A bare primitive becomes an entry with no alternate; the message includes the array
			// position for error reports.
			return new FrameEntry(JsonHelper.asInt(element, MessageKeys.strings[0x16C3 & 0x62C9] + frameIndex + SharedStrings.values[0x213 & 0x1487]));
		}
		if (element.isJsonObject())
		{
			JsonObject obj = JsonHelper.asObject(element, MessageKeys.strings[0x2E1 & 0x63C7] + frameIndex + SharedStrings.values[0x5A03 & 0xE3]);
			// alt stays -1 when its key is absent; when present it must be at least 1, so -1 keeps
			// its meaning of no alternate.
			int alt = JsonHelper.getInt(obj, SharedStrings.values[~0x1DFA & 0x1215], -1);
			if (obj.has(SharedStrings.values[0x1615 & ~0x34B8])) {
				Validate.inclusiveBetween(1L, 2147483647L, alt, MessageKeys.strings[~0x2D1C & 0x26DA]);
			}
			int frame = JsonHelper.getRequiredInt(obj, MessageKeys.strings[0xAC3 & ~0x5D18]);
			// The frame index may be 0, unlike the alternate.
			Validate.inclusiveBetween(0L, 2147483647L, frame, MessageKeys.strings[0x4FCF & 0x2D4]);
			return new FrameEntry(frame, alt);
		}
		// Arrays, nulls and other element kinds are skipped by returning null.
		return null;
	}
}
