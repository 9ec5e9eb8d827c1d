/*
 * Builds a CurveSet from JSON as three 256-entry float arrays filled index by index. An optional
 * nested group overrides the base values of 1, 0 and 0. Then each key "0" to "255" may override
 * any channel for its own index. Every value read is range-checked before it is stored.
 * deserialize only delegates to deserializeCurves.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.apache.commons.lang3.Validate;

public class CurveSerializer extends AbstractSerializer<CurveSet>
{

	public CurveSet deserializeCurves(JsonElement element, Type type, JsonDeserializationContext context)
	{
		JsonObject root = element.getAsJsonObject();
		// The char literal is code point 256, which matches the 256 indices the loop below fills.
		float[] red = new float['Ā'];
		float[] blue = new float['Ā'];
		float[] green = new float['Ā'];
		float r = 1.0f;
		float b = 0.0f;
		float g = 0.0f;
		// Without this outer key, all three arrays stay zero-filled, because the base values are
		// copied in only by the loop.
		if (root.has(StringTable5.strings[~0x7C0B & 0x43FD]))
		{
			// A present but non-object value is rejected, and the raw element is appended to the
			// message.
			if (!root.get(StringTable5.strings[0x7F6 & 0x4BFD]).isJsonObject()) {
				throw new JsonParseException(StringTable5.strings[0x53F5 & 0xFF5] + root.get(StringTable5.strings[~0x740B & 0x67FF]));
			}
			JsonObject main = root.getAsJsonObject(StringTable5.strings[0x13F4 & 0x63F4]);
			// Values from this group become the fallback for every index, not just one.
			if (main.has(SharedStrings.values[0x30FF & 0x3F9]))
			{
				if (!main.get(SharedStrings.values[0x43F9 & 0xFB]).isJsonObject()) {
					throw new JsonParseException(StringTable5.strings[0x3F6 & 0x2BF7] + main.get(SharedStrings.values[0x8F9 & 0x2F9]));
				}
				JsonObject group = main.getAsJsonObject(SharedStrings.values[0x42FD & ~0x4F04]);

				r = JsonHelper.getFloat(group, KeyStrings.values[0x237C & ~0x3F83], r);
				// The upper bound is Float.MAX_VALUE, so this rejects negative values and anything
				// above that maximum.
				Validate.inclusiveBetween(0.0D, 3.4028234663852886E38D, r, StringTable5.strings[0x47F7 & 0x23F7]);

				b = JsonHelper.getFloat(group, StringTable5.strings[0x13FA & 0x7FC], b);
				Validate.inclusiveBetween(0.0D, 3.4028234663852886E38D, b, StringTable5.strings[0x43FF & 0x3FF9]);

				g = JsonHelper.getFloat(group, StringTable5.strings[~0x1405 & 0x7FF], g);
				Validate.inclusiveBetween(0.0D, 3.4028234663852886E38D, g, StringTable5.strings[0x17FB & 0x3FB]);
			}
			// Example: if the group sets r to 2 and key "5" gives only b as 0.5, index 5 gets r 2,
			// b 0.5, g 0, and every other index gets 2, 0, 0.
			for (int i = 0; i < 256; i++)
			{
				JsonElement value = main.get(Integer.toString(i));

				float curR = r;
				float curB = b;
				float curG = g;
				// A missing index key keeps the group or base values for that index.
				if (value != null)
				{
					JsonObject curve = JsonHelper.asObject(value, StringTable5.strings[~0x5403 & 0x3FC] + i + SharedStrings.values[0x233 & 0x200F]);

					curR = JsonHelper.getFloat(curve, KeyStrings.values[0x607C & ~0x7F83], r);
					Validate.inclusiveBetween(0.0D, 3.4028234663852886E38D, curR, KeyStrings.values[~0x5D01 & 0x5FBE]);

					curB = JsonHelper.getFloat(curve, StringTable5.strings[0x63F8 & 0x3F8], b);
					Validate.inclusiveBetween(0.0D, 3.4028234663852886E38D, curB, StringTable5.strings[0xBFD & ~0x1800]);

					curG = JsonHelper.getFloat(curve, StringTable5.strings[0x4BFA & 0x33FB], g);
					Validate.inclusiveBetween(0.0D, 3.4028234663852886E38D, curG, StringTable5.strings[~0x5C00 & 0x1BFE]);
				}
				red[i] = curR;
				blue[i] = curB;
				green[i] = curG;
			}
		}
		// The constructor takes red, green, blue, which differs from the order the locals were
		// declared in.
		return new CurveSet(red, green, blue);
	}

	@Override
	public String getTypeName()
	{
		return StringTable5.strings[0x13FF & ~0x5C00];
	}

	@Override
	public CurveSet deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
		return this.deserializeCurves(element, type, context);
	}
}
