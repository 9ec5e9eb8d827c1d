/*
 * Parses one model element from JSON into a BlockPart. It reads the two corners, an optional
 * rotation, a required non-empty faces object and an optional shade flag, throwing
 * JsonParseException on the first value that breaks a rule. Each face value is handed back to the
 * Gson context as a BlockFace, so face and UV parsing run through whatever adapters that context
 * has registered. Corner coordinates stay in 0..16 units while the rotation origin is scaled to
 * 0..1.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Map;

import org.lwjgl.util.vector.Vector3f;

class BlockPartDeserializer implements JsonDeserializer<BlockPart> {

	public BlockPart parseBlockPart(JsonElement json, Type typeOfT, JsonDeserializationContext context) {

		JsonObject jsonobject = json.getAsJsonObject();
		Vector3f vector3f = this.parseFrom(jsonobject);
		Vector3f vector3f1 = this.parseTo(jsonobject);
		BlockPartRotation blockpartrotation = this.parseRotation(jsonobject);
		Map<Direction, BlockFace> map = this.parseFacesChecked(context, jsonobject);

		// Shade must be a JSON boolean when present; when absent it defaults to true.
		if (jsonobject.has(MessageKeys.strings[0x4a73 & 0x1739]) && !JsonHelper.isBoolean(jsonobject, MessageKeys.strings[0x2235 & ~0x6d8c])) {
			throw new JsonParseException(MessageKeys.strings[0x63a & 0x372]);
		} else {
			boolean flag = JsonHelper.getBoolean(jsonobject, MessageKeys.strings[0x2331 & ~0x7dc2], true);
			return new BlockPart(vector3f, vector3f1, map, blockpartrotation, flag);
		}
	}

	private Map<Direction, BlockFace> parseFacesChecked(JsonDeserializationContext context, JsonObject object) {

		Map<Direction, BlockFace> map = this.parseFaces(context, object);

		// The faces key is required but may hold an empty object, so emptiness is checked
		// separately here.
		if (map.isEmpty()) {
			throw new JsonParseException(MessageKeys.strings[0x62bb & ~0x71c4]);
		} else {
			return map;
		}
	}

	private Map<Direction, BlockFace> parseFaces(JsonDeserializationContext context, JsonObject object) {

		// EnumMap orders faces by Direction, not by JSON key order.
		Map<Direction, BlockFace> map = Maps.newEnumMap(Direction.class);
		JsonObject jsonobject = JsonHelper.getRequiredObject(object, MessageKeys.strings[0x23c & 0x467c]);

		for (Map.Entry<String, JsonElement> entry : jsonobject.entrySet()) {
			Direction enumfacing = this.parseFace(entry.getKey());
			map.put(enumfacing, context.deserialize(entry.getValue(), BlockFace.class));
		}

		return map;
	}

	private Direction parseFace(String name) {
		Direction enumfacing = Direction.byName(name);

		// Unknown face names fail here with the offending name in the message.
		if (enumfacing == null) {
			throw new JsonParseException(MessageKeys.strings[0x123d & 0xa3d] + name);
		} else {
			return enumfacing;
		}
	}

	private Vector3f parseFrom(JsonObject object) {
		Vector3f vector3f = this.parseVector(object, MessageKeys.strings[0x6348 & 0x1e40]);

		// Each axis must lie in -16..32, allowing one full 16-unit span beyond either side of
		// 0..16.
		if (vector3f.x >= -16.0F && vector3f.y >= -16.0F && vector3f.z >= -16.0F && vector3f.x <= 32.0F && vector3f.y <= 32.0F && vector3f.z <= 32.0F) {
			return vector3f;
		} else {
			throw new JsonParseException(MessageKeys.strings[0x366f & 0x4241] + vector3f);
		}
	}

	private Vector3f parseTo(JsonObject object) {
		Vector3f vector3f = this.parseVector(object, MessageKeys.strings[0x433e & 0x2be]);

		if (vector3f.x >= -16.0F && vector3f.y >= -16.0F && vector3f.z >= -16.0F && vector3f.x <= 32.0F && vector3f.y <= 32.0F && vector3f.z <= 32.0F) {
			return vector3f;
		} else {
			throw new JsonParseException(MessageKeys.strings[0x32bf & 0x37f] + vector3f);
		}
	}

	private BlockPartRotation parseRotation(JsonObject object) {
		BlockPartRotation blockpartrotation = null;

		// Rotation is optional; without the key the element carries a null rotation.
		if (object.has(MessageKeys.strings[0x23b & 0x12b7])) {
			JsonObject jsonobject = JsonHelper.getRequiredObject(object, MessageKeys.strings[~0x7d8c & 0x1233]);
			Vector3f vector3f = this.parseVector(jsonobject, MessageKeys.strings[0xa36 & 0x3b4]);
			// Scales by 1/16 into 0..1 units, so an origin of [8, 8, 8] becomes (0.5, 0.5, 0.5).
			vector3f.scale(0.0625F);
			Axis enumfacing$axis = this.parseRotationAxis(jsonobject);
			float f = this.parseRotationAngle(jsonobject);
			// Rescale is optional and defaults to false.
			boolean flag = JsonHelper.getBoolean(jsonobject, MessageKeys.strings[0x1b75 & 0x6bd], false);
			blockpartrotation = new BlockPartRotation(vector3f, enumfacing$axis, f, flag);
		}

		return blockpartrotation;
	}

	private Axis parseRotationAxis(JsonObject object) {

		String s = JsonHelper.getRequiredString(object, MessageKeys.strings[0x22f9 & 0x1a3b]);
		// Lower-casing first lets "X" and "x" match the same axis.
		Axis enumfacing$axis = Axis.byName(s.toLowerCase());

		if (enumfacing$axis == null) {
			throw new JsonParseException(MessageKeys.strings[0xa3b & 0x533a] + s);
		} else {
			return enumfacing$axis;
		}
	}

	private float parseRotationAngle(JsonObject object) {
		float f = JsonHelper.getRequiredFloat(object, MessageKeys.strings[0x6b6 & ~0x1cc9]);

		// Zero is accepted directly; any other angle must normalize to 22.5 or 45 through
		// MathHelper.normalizeAngle.
		if (f != 0.0F && MathHelper.normalizeAngle(f) != 22.5F && MathHelper.normalizeAngle(f) != 45.0F) {
			throw new JsonParseException(MessageKeys.strings[0x123f & 0x26b7] + f + MessageKeys.strings[~0x59c6 & 0x338]);
		} else {
			return f;
		}
	}

	private Vector3f parseVector(JsonObject object, String name) {
		JsonArray jsonarray = JsonHelper.getRequiredArray(object, name);

		// Exactly three numbers are required, and the message names the key and the actual count.
		if (jsonarray.size() != 3) {
			throw new JsonParseException(MessageKeys.strings[0x4642 & ~0x7d2d] + name + MessageKeys.strings[0x1753 & 0xa43] + jsonarray.size());
		} else {
			float[] afloat = new float[3];

			for (int i = 0; i < afloat.length; ++i) {
				afloat[i] = JsonHelper.asFloat(jsonarray.get(i), name + StringTableQ.strings[~0x7e2b & 0x13fa] + i + StringTableQ.strings[0x59b & 0x1203]);
			}

			return new Vector3f(afloat[0], afloat[1], afloat[2]);
		}
	}

	public BlockPart deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		return this.parseBlockPart(json, typeOfT, context);
	}
}
