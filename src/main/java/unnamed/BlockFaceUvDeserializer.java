/*
 * Builds a BlockFaceUv from a face object, reading an optional four-number uv array and a rotation
 * that must be a right angle from 0 to 270.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

class BlockFaceUvDeserializer implements JsonDeserializer<BlockFaceUv> {

	public BlockFaceUv parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

		JsonObject jsonobject = json.getAsJsonObject();
		float[] afloat = this.parseUv(jsonobject);
		int i = this.parseRotation(jsonobject);

		return new BlockFaceUv(afloat, i);
	}

	protected int parseRotation(JsonObject object) {

		int rotation = JsonHelper.getInt(object, MessageKeys.strings[0x7a33 & 0x773], 0);

		// Accepts 0, 90, 180 and 270: 180 passes with quotient 2, 45 fails the remainder test, and
		// 360 fails because 360 / 90 is 4; a missing rotation defaults to 0.
		if (rotation >= 0 && rotation % 90 == 0 && rotation / 90 <= 3) {
			return rotation;
		} else {
			throw new JsonParseException(MessageKeys.strings[0x67f & 0x1ab7] + rotation + ShaderStringTable.strings[0x1267 & 0x6773]);
		}
	}

	private float[] parseUv(JsonObject object) {

		if (!object.has(ShaderStringTable.strings[0x1a7d & 0x264])) {
			// A missing uv returns null so BlockPart can fill it from the element's box later.
			return null;
		} else {
			JsonArray jsonarray = JsonHelper.getRequiredArray(object, ShaderStringTable.strings[0x1274 & 0x2a67]);

			if (jsonarray.size() != 4) {
				throw new JsonParseException(ShaderStringTable.strings[0x4ae7 & 0x3265] + jsonarray.size());
			} else {
				float[] afloat = new float[4];

				// Each entry must convert to a float, and the message passed names the failing
				// index.
				for (int i = 0; i < afloat.length; ++i) {
					afloat[i] = JsonHelper.asFloat(jsonarray.get(i), ShaderStringTable.strings[0x2266 & ~0x7899] + i + StringTableQ.strings[~0x7fd8 & 0x3e4b]);
				}

				return afloat;
			}
		}
	}

	public BlockFaceUv deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return this.parse(json, typeOfT, context);
	}
}
