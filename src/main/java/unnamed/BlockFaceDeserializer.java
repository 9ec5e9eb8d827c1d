/*
 * Turns one JSON face object into a BlockFace by reading direction, tint index and cull face, then
 * handing the same object to the context to build the BlockFaceUv, so uv and rotation keys sit
 * beside the others.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class BlockFaceDeserializer implements JsonDeserializer<BlockFace> {

	public BlockFace parse(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

		JsonObject jsonobject = json.getAsJsonObject();
		Direction enumfacing = this.parseFacing(jsonobject);
		int i = this.parseTintIndex(jsonobject);
		String s = this.parseCullFace(jsonobject);
		BlockFaceUv blockfaceuv = (BlockFaceUv) context.deserialize(jsonobject, BlockFaceUv.class);
		return new BlockFace(enumfacing, i, s, blockfaceuv);
	}

	protected int parseTintIndex(JsonObject object) {
		// A missing tint key yields -1, which BakedQuad.hasTintIndex reads as no tint.
		return JsonHelper.getInt(object, StringTable5.strings[0x5177 & 0xa7f], -1);
	}

	private String parseCullFace(JsonObject object) {
		String s = JsonHelper.getRequiredString(object, StringTableQ.strings[~0x7fc0 & 0x639f]);
		return s;
	}

	private Direction parseFacing(JsonObject object) {
		// An absent key falls back to the given default name before the byName lookup.
		String s = JsonHelper.getString(object, StringTable5.strings[0x5078 & 0x17c], StringTableQ.strings[0x24ff & 0x115]);
		Direction enumfacing = Direction.byName(s);

		return enumfacing;
	}

	public BlockFace deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return this.parse(json, typeOfT, context);
	}
}
