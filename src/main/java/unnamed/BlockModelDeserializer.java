/*
 * Turns one block-model JSON object into a ModelNode for Gson. parseBlockModel first reads the
 * element list and the parent name, and it requires exactly one of the two. It then gathers the
 * texture map, the ambient-occlusion flag and the optional display transforms. Which ModelNode
 * constructor it uses depends on which of the two sources was given. Nested BlockPart and
 * ItemTransforms values go back through the Gson context, so the adapters registered beside this
 * one in ModelNode.GSON must be present.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class BlockModelDeserializer implements JsonDeserializer<ModelNode> {

    /**
     * Copies each member of the nested texture object as a string, keyed by the member name. When
     * the outer object lacks the key, the map stays empty rather than null.
     */
    private Map<String, String> readTextures(JsonObject root) {
        Map<String, String> map = Maps.<String, String>newHashMap();

        if (root.has(StringTable3.strings[0x203f & 0x11ab])) {
            JsonObject jsonobject = root.getAsJsonObject(StringTable3.strings[0x383f & ~0x7dd4]);

            for (Map.Entry<String, JsonElement> entry : jsonobject.entrySet()) {
                map.put(entry.getKey(), entry.getValue().getAsString());
            }
        }

        return map;
    }

    @Override
    public ModelNode deserialize(JsonElement jel, Type type, JsonDeserializationContext parser) {
        return this.parseBlockModel(jel, type, parser);
    }

    /**
     * Deserializes each array entry through the context as a BlockPart, in array order. An absent
     * key gives an empty list, which parseBlockModel reads as having no elements.
     */
    protected List<BlockPart> readElements(JsonDeserializationContext parser, JsonObject jobj) {
        List<BlockPart> list = Lists.<BlockPart>newArrayList();

        if (jobj.has(StringTableI.strings[0x1b4d & ~0x3cb2])) {
            JsonArray jsonarray = JsonHelper.getRequiredArray(jobj, StringTableI.strings[~0x7882 & 0x434d]);

            for (JsonElement jsonelement : jsonarray) {
                BlockPart location = (BlockPart) parser.deserialize(jsonelement, BlockPart.class);
                list.add(location);
            }
        }

        return list;
    }

    /**
     * Defaults to true when the key is missing.
     */
    protected boolean readAmbientOcclusion(JsonObject jobj) {
        return JsonHelper.getBoolean(jobj, StringTableI.strings[0xb4f & 0x34c], true);
    }

    public ModelNode parseBlockModel(JsonElement jel, Type type, JsonDeserializationContext parser) {
        JsonObject jsonobject = jel.getAsJsonObject();
        List<BlockPart> list = this.readElements(parser, jsonobject);
        String s = this.readParent(jsonobject);
        // A missing parent falls back to a table default; StringUtils.isEmpty counts both null and
        // "" as having no parent.
        boolean flag = StringUtils.isEmpty(s);
        boolean flag1 = list.isEmpty();

        // Only one source of geometry is allowed: having no elements and no parent fails here, and
        // having both fails on the next branch.
        if (flag1 && flag) {
            throw new JsonParseException(StringTableI.strings[0x4349 & ~0x6c36]);
        } else if (!flag && !flag1) {
            throw new JsonParseException(StringTableI.strings[~0x7c35 & 0x337e]);
        } else {
            Map<String, String> map = this.readTextures(jsonobject);
            boolean flag2 = this.readAmbientOcclusion(jsonobject);
            // Stays ItemTransforms.EMPTY unless the object carries the display key, and that key
            // must then hold an object.
            ItemTransforms itemTransforms = ItemTransforms.EMPTY;

            if (jsonobject.has(StringTableQ.strings[0xb72 & 0x57a])) {
                JsonObject jsonobject1 = JsonHelper.getRequiredObject(jsonobject, StringTableQ.strings[0x7173 & ~0x7e0d]);
                itemTransforms = (ItemTransforms) parser.deserialize(jsonobject1, ItemTransforms.class);
            }

            // With no elements, the node keeps only a parent location, to be linked later.
            // Otherwise it owns its elements and has no parent location. gui3d is always passed as
            // true.
            return flag1 ? new ModelNode(new ResourceLocation(s), map, flag2, true, itemTransforms) : new ModelNode(list,
                map, flag2, true, itemTransforms);
        }
    }

    private String readParent(JsonObject jobj) {
        return JsonHelper.getString(jobj, StringTableI.strings[0x3df & ~0x7cb4], StringTableQ.strings[~0x1fe0 & 0xa35]);
    }
}
