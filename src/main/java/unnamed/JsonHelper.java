package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;

/**
 * Typed reads from gson trees. The required forms throw JsonSyntaxException when the member is
 * missing or of another type; the forms with a fallback return it when the member is missing.
 */
public class JsonHelper
{
    public static boolean isStringElement(JsonElement element)
    {
        return element.isJsonPrimitive() && element.getAsJsonPrimitive().isString();
    }

    public static boolean isString(JsonObject object, String key)
    {
        return isPrimitive(object, key) && object.getAsJsonPrimitive(key).isString();
    }

    public static boolean isBoolean(JsonObject object, String key)
    {
        return isPrimitive(object, key) && object.getAsJsonPrimitive(key).isBoolean();
    }

    public static boolean isArray(JsonObject object, String key)
    {
        return object.has(key) && object.get(key).isJsonArray();
    }

    public static boolean hasArray(JsonObject object, String key)
    {
        return isArray(object, key);
    }

    private static boolean isPrimitive(JsonObject object, String key)
    {
        return object.has(key) && object.get(key).isJsonPrimitive();
    }

    private static JsonElement require(JsonObject object, String key)
    {
        if (!object.has(key))
        {
            throw new JsonSyntaxException("Missing " + key);
        }

        return object.get(key);
    }

    private static JsonSyntaxException wrongType(JsonElement element, String name, String expected)
    {
        return new JsonSyntaxException("Expected " + name + " to be " + expected + ", was " + element);
    }

    public static String asString(JsonElement element, String name)
    {
        if (!element.isJsonPrimitive())
        {
            throw wrongType(element, name, "a string");
        }

        return element.getAsString();
    }

    public static boolean asBoolean(JsonElement element, String name)
    {
        if (!element.isJsonPrimitive())
        {
            throw wrongType(element, name, "a boolean");
        }

        return element.getAsBoolean();
    }

    public static float asFloat(JsonElement element, String name)
    {
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber())
        {
            throw wrongType(element, name, "a float");
        }

        return element.getAsFloat();
    }

    public static int asInt(JsonElement element, String name)
    {
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isNumber())
        {
            throw wrongType(element, name, "an int");
        }

        return element.getAsInt();
    }

    public static JsonObject asObject(JsonElement element, String name)
    {
        if (!element.isJsonObject())
        {
            throw wrongType(element, name, "a JsonObject");
        }

        return element.getAsJsonObject();
    }

    public static JsonArray asArray(JsonElement element, String name)
    {
        if (!element.isJsonArray())
        {
            throw wrongType(element, name, "a JsonArray");
        }

        return element.getAsJsonArray();
    }

    public static JsonObject getObject(JsonElement element, String name)
    {
        return asObject(element, name);
    }

    public static String getRequiredString(JsonObject object, String key)
    {
        return asString(require(object, key), key);
    }

    public static String getString(JsonObject object, String key)
    {
        return getRequiredString(object, key);
    }

    public static String getString(JsonObject object, String key, String fallback)
    {
        return object.has(key) ? asString(object.get(key), key) : fallback;
    }

    public static boolean getRequiredBoolean(JsonObject object, String key)
    {
        return asBoolean(require(object, key), key);
    }

    public static boolean getBoolean(JsonObject object, String key)
    {
        return getRequiredBoolean(object, key);
    }

    public static boolean getBoolean(JsonObject object, String key, boolean fallback)
    {
        return object.has(key) ? asBoolean(object.get(key), key) : fallback;
    }

    public static float getRequiredFloat(JsonObject object, String key)
    {
        return asFloat(require(object, key), key);
    }

    public static float getFloat(JsonObject object, String key)
    {
        return getRequiredFloat(object, key);
    }

    public static float getFloat(JsonObject object, String key, float fallback)
    {
        return object.has(key) ? asFloat(object.get(key), key) : fallback;
    }

    public static int getRequiredInt(JsonObject object, String key)
    {
        return asInt(require(object, key), key);
    }

    public static int getInt(JsonObject object, String key)
    {
        return getRequiredInt(object, key);
    }

    public static int getInt(JsonObject object, String key, int fallback)
    {
        return object.has(key) ? asInt(object.get(key), key) : fallback;
    }

    public static JsonObject getRequiredObject(JsonObject object, String key)
    {
        return asObject(require(object, key), key);
    }

    public static JsonObject getObject(JsonObject object, String key, JsonObject fallback)
    {
        return object.has(key) ? asObject(object.get(key), key) : fallback;
    }

    public static JsonArray getRequiredArray(JsonObject object, String key)
    {
        return asArray(require(object, key), key);
    }

    public static JsonArray getArray(JsonObject object, String key)
    {
        return getRequiredArray(object, key);
    }

    public static JsonArray getArray(JsonObject object, String key, JsonArray fallback)
    {
        return object.has(key) ? asArray(object.get(key), key) : fallback;
    }
}
