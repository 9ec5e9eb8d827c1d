/*
 * Reads optional values from Gson trees, returning the caller's default when a key or element is
 * absent. Present values are converted with Gson's getAs accessors, which throw on a mismatched
 * type. The array readers also require exactly count elements and throw JsonParseException
 * otherwise; the overloads without a default pass null.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

public class JsonUtil {

    /**
     * With count 3, the array [1,2] throws, and the message carries the actual size 2, the
     * expected 3 and the array itself.
     */
    public static int[] getIntArray(JsonElement elem, int count, int[] def) {
        if (elem == null) {
            return def;
        } else {
            JsonArray jarr = elem.getAsJsonArray();

            if (jarr.size() != count) {
                throw new JsonParseException(StringTable4.strings[5] + jarr.size() + StringTable4.strings[6] + count + StringTable4.strings[7] + jarr);
            } else {
                int[] aint = new int[jarr.size()];

                for (int i = 0; i < aint.length; ++i) {
                    aint[i] = jarr.get(i).getAsInt();
                }

                return aint;
            }
        }
    }

    public static float[] getFloatArray(JsonElement elem, int count) {
        return getFloatArray(elem, count, (float[]) null);
    }

    public static String getString(JsonObject obj, String key) {
        return getString(obj, key, (String) null);
    }

    public static boolean getBoolean(JsonObject obj, String key, boolean def) {
        // obj.get returns null only for a missing key; an explicit JSON null is a JsonNull
        // element, so the default does not apply to it.
        JsonElement jsonelement = obj.get(key);
        return jsonelement == null ? def : jsonelement.getAsBoolean();
    }

    public static float getFloat(JsonObject obj, String key, float def) {
        JsonElement jsonelement = obj.get(key);
        return jsonelement == null ? def : jsonelement.getAsFloat();
    }

    public static int[] getIntArray(JsonElement elem, int count) {
        return getIntArray(elem, count, (int[]) null);
    }

    /**
     * Applies the same size check as getIntArray, converting each element with getAsFloat.
     */
    public static float[] getFloatArray(JsonElement elem, int count, float[] def) {
        if (elem == null) {
            return def;
        } else {
            JsonArray jarr = elem.getAsJsonArray();

            if (jarr.size() != count) {
                throw new JsonParseException(StringTable4.strings[5] + jarr.size() + StringTable4.strings[6] + count + StringTable4.strings[7] + jarr);
            } else {
                float[] afloat = new float[jarr.size()];

                for (int i = 0; i < afloat.length; ++i) {
                    afloat[i] = jarr.get(i).getAsFloat();
                }

                return afloat;
            }
        }
    }

    public static String getString(JsonObject obj, String key, String def) {
        JsonElement jsonelement = obj.get(key);
        return jsonelement == null ? def : jsonelement.getAsString();
    }
}
