/*
 * Gson adapter that reads a variant bundle: a required object whose members map a variant name to
 * either one variant object or an array of them. parseBundle passes that object to readEntries,
 * which hands each member to readModelEntry. Each variant object is deserialized through the
 * context, which relies on the ModelVariant2 adapter registered in ModelFile.GSON.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ModelBundleDeserializer implements JsonDeserializer<ModelFile> {

    /**
     * An array value gives one ModelVariant2 per element. Any other value is treated as a single
     * variant, so a bare object and a one-element array holding the same object give equal lists.
     */
    protected VariantKey2 readModelEntry(JsonDeserializationContext parser, Map.Entry<String, JsonElement> json) {
        String modelname = json.getKey();
        List<ModelVariant2> list = Lists.<ModelVariant2>newArrayList();
        JsonElement jsonelement = json.getValue();

        if (jsonelement.isJsonArray()) {
            for (JsonElement jsonelement1 : jsonelement.getAsJsonArray()) {
                list.add((ModelVariant2) parser.deserialize(jsonelement1, ModelVariant2.class));
            }
        } else {
            list.add((ModelVariant2) parser.deserialize(jsonelement, ModelVariant2.class));
        }

        return new VariantKey2(modelname, list);
    }

    @Override
    public ModelFile deserialize(JsonElement jel, Type type, JsonDeserializationContext parser) {
        return this.parseBundle(jel, type, parser);
    }

    protected List<VariantKey2> readEntries(JsonDeserializationContext parser, JsonObject jobj) {
        // getRequiredObject makes this key mandatory, and each of its members becomes one
        // VariantKey2.
        JsonObject jsonobject = JsonHelper.getRequiredObject(jobj, StringTable4.strings[0x9fd & 0x4559]);
        List<VariantKey2> list = Lists.<VariantKey2>newArrayList();

        for (Map.Entry<String, JsonElement> entry : jsonobject.entrySet()) {
            list.add(this.readModelEntry(parser, entry));
        }

        return list;
    }

    public ModelFile parseBundle(JsonElement jel, Type type, JsonDeserializationContext parser) {
        List<VariantKey2> list = this.readEntries(parser, jel.getAsJsonObject());
        return new ModelFile(list);
    }
}
