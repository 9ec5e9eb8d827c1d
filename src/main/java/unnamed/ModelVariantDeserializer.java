/*
 * Gson adapter that turns one variant object into a ModelVariant2. parseVariant reads the required
 * model name, the two rotation angles, the uv-lock flag and the weight, in that order. It then
 * rewrites the model name into a location with a fixed path prefix. A missing name or an unknown
 * angle pair ends parsing with an exception.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class ModelVariantDeserializer implements JsonDeserializer<ModelVariant2> {

    /**
     * Defaults to false when the key is absent.
     */
    private boolean readUvLock(JsonObject jobj) {
        return JsonHelper.getBoolean(jobj, StringTable2.strings[0x6068 & 0x4e8], false);
    }

    /**
     * Defaults to 1 when the key is missing; the value is not range-checked here.
     */
    protected int readWeight(JsonObject jobj) {
        return JsonHelper.getInt(jobj, StringTable.strings[0x152d & ~0x37f0], 1);
    }

    @Override
    public ModelVariant2 deserialize(JsonElement jel, Type type, JsonDeserializationContext parser) {
        return this.parseVariant(jel, type, parser);
    }

    /**
     * Both angles default to 0. Rotation.byAngles returns null for a pair it does not know, and
     * that becomes a JsonParseException naming both numbers.
     */
    protected Rotation readRotation(JsonObject jobj) {
        int i = JsonHelper.getInt(jobj, StringTableQ.strings[~0x7771 & 0x508e], 0);
        int j = JsonHelper.getInt(jobj, StringTableQ.strings[0x192 & 0x4b8], 0);
        Rotation rotation = Rotation.byAngles(i, j);

        if (rotation == null) {
            throw new JsonParseException(
                StringTable2.strings[0x69 & ~0x7f06] + i + StringTable2.strings[0x20ef & ~0x3f95] + j);
        } else {
            return rotation;
        }
    }

    /**
     * Keeps the parsed namespace and puts a table prefix in front of the path.
     */
    private ResourceLocation parseModelLocation(String model) {
        ResourceLocation modelresourcelocation = new ResourceLocation(model);
        return new ResourceLocation(modelresourcelocation.getNamespace(), StringTable2.strings[0x20e7 & 0x4467]
            + modelresourcelocation.getPath());
    }

    /**
     * getRequiredString makes the model name mandatory.
     */
    protected String readModelName(JsonObject jobj) {
        return JsonHelper.getRequiredString(jobj, StringTable3.strings[0x42ab & 0x4aa]);
    }

    public ModelVariant2 parseVariant(JsonElement jel, Type type, JsonDeserializationContext parser) {
        JsonObject jsonobject = jel.getAsJsonObject();
        String s = this.readModelName(jsonobject);
        Rotation rotation = this.readRotation(jsonobject);
        boolean flag = this.readUvLock(jsonobject);
        int i = this.readWeight(jsonobject);
        return new ModelVariant2(this.parseModelLocation(s), rotation, flag, i);
    }
}
