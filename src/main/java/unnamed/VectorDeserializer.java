package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import org.lwjgl.util.vector.Vector3f;

/**
 * Gson adapter that reads one camera transform from an object with three optional three-number
 * vectors. A missing vector falls back to a fixed default. The second vector is scaled by 1/16 and
 * clamped to ±1.5, the third is clamped to ±4, and all three then build an ItemTransform.
 */
class VectorDeserializer implements JsonDeserializer<ItemTransform> {
    private static final Vector3f DEFAULT_ORIGIN = new Vector3f(0.0F, 0.0F, 0.0F);
    private static final Vector3f DEFAULT_TRANSLATION = new Vector3f(0.0F, 0.0F, 0.0F);
    private static final Vector3f DEFAULT_SCALE = new Vector3f(1.0F, 1.0F, 1.0F);

    @Override
    public ItemTransform deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        return this.deserializeElement(element, type, context);
    }

    /**
     * Returns def itself, not a copy, when the key is absent. An array of any length other than 3
     * is rejected with a message holding the key and the size. Each element is read as a float,
     * labelled with the key and index for error messages.
     */
    private Vector3f readVector(JsonObject root, String key, Vector3f def) {
        if (!root.has(key)) {
            return def;
        } else {
            JsonArray jsonarray = JsonHelper.getRequiredArray(root, key);

            if (jsonarray.size() != 3) {
                throw new JsonParseException(StringPool.strings[0x6e63 & 0x252] + key + StringPool.strings[0x2a73 & ~0x6db8] + jsonarray.size());
            } else {
                float[] afloat = new float[3];

                for (int i = 0; i < afloat.length; ++i) {
                    afloat[i] = JsonHelper.asFloat(jsonarray.get(i), key + StringTableQ.strings[0x11d0 & 0xbd8] + i
                        + StringTableQ.strings[~0x5974 & 0x5063]);
                }

                return new Vector3f(afloat[0], afloat[1], afloat[2]);
            }
        }
    }

    public ItemTransform deserializeElement(JsonElement element, Type type, JsonDeserializationContext context) {
        JsonObject jsonobject = element.getAsJsonObject();
        Vector3f vector3f = this.readVector(jsonobject, StringPool.strings[0xa33 & 0x27f], DEFAULT_ORIGIN);
        Vector3f vector3f1 = this.readVector(jsonobject, StringTable.strings[~0xc00 & 0xb3f], DEFAULT_TRANSLATION);
        // 0.0625 is 1/16, so [8, 40, -4] becomes [0.5, 2.5, -0.25], and then [0.5, 1.5, -0.25]
        // after clamping.
        vector3f1.scale(0.0625F);
        vector3f1.x = MathHelper.clamp(vector3f1.x, -1.5F, 1.5F);
        vector3f1.y = MathHelper.clamp(vector3f1.y, -1.5F, 1.5F);
        vector3f1.z = MathHelper.clamp(vector3f1.z, -1.5F, 1.5F);
        Vector3f vector3f2 = this.readVector(jsonobject, StringTableQ.strings[0x4df & 0x18fc], DEFAULT_SCALE);
        // Bounds the scale to -4..4 on each axis; negative values pass through.
        vector3f2.x = MathHelper.clamp(vector3f2.x, -4.0F, 4.0F);
        vector3f2.y = MathHelper.clamp(vector3f2.y, -4.0F, 4.0F);
        vector3f2.z = MathHelper.clamp(vector3f2.z, -4.0F, 4.0F);
        return new ItemTransform(vector3f, vector3f1, vector3f2);
    }
}
