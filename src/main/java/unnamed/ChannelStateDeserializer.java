/*
 * Gson deserializer that turns a JSON object into a RenderState, with deserialize simply
 * delegating to parse. Each of the four keys is optional, so a missing key leaves that RenderState
 * field at its default, and the texture string is wrapped in a ResourceLocation.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

public class ChannelStateDeserializer implements JsonDeserializer<RenderState> {
    public RenderState deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return this.parse(json, typeOfT, context);
    }

    public RenderState parse(JsonElement json, Type type, JsonDeserializationContext context) {
        // Non-object JSON yields null instead of throwing.
        if (!json.isJsonObject()) {
            return null;
        }

        JsonObject obj = json.getAsJsonObject();
        RenderState state = new RenderState();

        if (obj.has(StringTableQ.strings[31])) {
            String textureId = obj.get(StringTableQ.strings[31]).getAsString();
            state.texture = new ResourceLocation(textureId);
        }

        // These three boolean keys are looked up in a different string table than the texture key.
        if (obj.has(StringTable.strings[941])) {
            state.textured = obj.get(StringTable.strings[941]).getAsBoolean();
        }

        if (obj.has(StringTable.strings[942])) {
            state.forceRender = obj.get(StringTable.strings[942]).getAsBoolean();
        }

        if (obj.has(StringTable.strings[943])) {
            state.smoothShading = obj.get(StringTable.strings[943]).getAsBoolean();
        }

        return state;
    }
}
