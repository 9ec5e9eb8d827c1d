package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Field;
import java.lang.reflect.Type;

/**
 * Builds an AnimationKey from a JSON object whose properties carry the names of the key's float
 * fields. Absent properties keep the defaults (scale 1, everything else 0). The name is left null;
 * ProfileDeserializer sets it from the map key.
 */
public class SettingsDeserializer implements JsonDeserializer<AnimationKey> {
    @Override
    public AnimationKey deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (!json.isJsonObject()) {
            return null;
        }

        JsonObject obj = json.getAsJsonObject();
        AnimationKey key = new AnimationKey(null);

        for (Field field : AnimationKey.class.getFields()) {
            if (field.getType() == float.class && obj.has(field.getName())) {
                try {
                    field.setFloat(key, obj.get(field.getName()).getAsFloat());
                } catch (IllegalAccessException e) {
                    throw new JsonParseException(e);
                }
            }
        }

        return key;
    }
}
