/*
 * Gson deserializer that reads six optional named members of a JSON object into an ItemTransforms,
 * in the constructor's argument order; the member names come from the string tables. The context
 * turns each present member into an ItemTransform, and a missing member becomes IDENTITY.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

class ItemTransformsDeserializer implements JsonDeserializer<ItemTransforms>
{

    public ItemTransforms deserializeItemTransforms(JsonElement jsonElement, Type developer, JsonDeserializationContext jsonDeserializationContext)
    {
        // getAsJsonObject throws if the element is not a JSON object.
        JsonObject obj = jsonElement.getAsJsonObject();
        ItemTransform tTL = readTransform(jsonDeserializationContext, obj, StringTable.strings[0x3f6 & ~0x5488]);
        ItemTransform tTR = readTransform(jsonDeserializationContext, obj, StringTable.strings[0x1bf7 & 0x6377]);
        ItemTransform fPL = readTransform(jsonDeserializationContext, obj, StringPool.strings[0x1de2 & 0x40e7]);
        ItemTransform fPR = readTransform(jsonDeserializationContext, obj, StringTable.strings[0x378 & 0x177b]);
        ItemTransform head = readTransform(jsonDeserializationContext, obj, StringTable.strings[~0x6c86 & 0xb7f]);
        ItemTransform gui = readTransform(jsonDeserializationContext, obj, StringStore.strings[~0x6c00 & 0x27d7]);
        return new ItemTransforms(tTL, tTR, fPL, fPR, head, gui);
    }

    @Override
    public ItemTransforms deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext)
    {
        return deserializeItemTransforms(jsonElement, type, jsonDeserializationContext);
    }

    /**
     * Checks with has rather than testing get for null, so a member present as JSON null is still
     * handed to the context.
     */
    private ItemTransform readTransform(JsonDeserializationContext ctx, JsonObject obj, String c) {
        return obj.has(c) ? (ItemTransform) ctx.deserialize(obj.get(c), ItemTransform.class) : ItemTransform.IDENTITY;
    }

}
