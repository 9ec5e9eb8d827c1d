/*
 * Turns a Gson JSON object into a CustomEntityLayer of weighted, part-bound ModelRenderer trees.
 * parseModel checks the top-level type and reads the texture size, the fallback flag and the
 * element array. It then walks the elements in order, merging in fields from an earlier element
 * named as parent and recording each element by id so later elements can inherit from it.
 * parseElement turns each element into a ModelEntry, using parseDirection for the part index and
 * parseModelPart, which recurses into children, for the renderer tree. Missing required data
 * throws JsonParseException, while unknown types, parents and direction strings are logged and the
 * element is skipped or a default is used.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Parses the models in json format.
 */
public class JsonModelParser {
    /**
     * Turns a missing required value into a JsonParseException with the given message, so the
     * caller can use the value directly afterwards.
     */
    private static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new JsonParseException(message);
        }
    }

    /**
     * Returns null after a warning when the element's type is not the one accepted, and parseModel
     * drops such elements. Each accepted element gets its own ModelContext that carries the
     * model's texture size, and every part in its tree shares it.
     */
    private static ModelEntry parseElement(JsonObject entryJson, Dimension textureSize) {
        String type = JsonUtil.getString(entryJson, StringPool.strings[0xd1 & ~0x7f5e]);
        if (!GameDisplay.equalsSafe(type, StringTableI.strings[0xad8 & 0x2698])) {
            GameDisplay.logWarning(StringTableI.strings[0x2ea & 0x5a8a] + type);
            return null;
        }

        String directionString = JsonUtil.getString(entryJson, StringTableI.strings[0x799 & ~0x3d22]);
        int direction = parseDirection(directionString);
        // Weight defaults to 1 when absent, and ModelEntry.render multiplies the render scale by
        // it.
        float weight = JsonUtil.getFloat(entryJson, StringTableQ.strings[~0x3923 & 0x10dc], 1F);
        ModelBase modelBase = new ModelContext();
        modelBase.textureWidth = textureSize.width;
        modelBase.textureHeight = textureSize.height;
        ModelRenderer transform = parseModelPart(entryJson, modelBase);
        return new ModelEntry(direction, weight, transform);
    }

    /**
     * Throws JsonParseException for a wrong type, a missing two-number texture size or a missing
     * element array. A value there that is not an array fails the cast with ClassCastException.
     */
    public static CustomEntityLayer parseModel(JsonObject modelJson) {
        String type = JsonUtil.getString(modelJson, StringPool.strings[0x20dd & ~0x3e7c]);
        if (!GameDisplay.equalsSafe(type, StringTableI.strings[0x4a89 & 0x28d])) {
            throw new JsonParseException(StringTableI.strings[0x46ca & 0x229e] + type);
        }

        int[] size = JsonUtil.getIntArray(modelJson.get(StringTableI.strings[0x2cb & 0x2e9f]), 2);
        checkNotNull(size, StringTableI.strings[0x428c & ~0x7153]);
        // The first number becomes the texture width and the second the texture height.
        Dimension textureSize = new Dimension(size[0], size[1]);
        boolean fallback = JsonUtil.getBoolean(modelJson, StringTableI.strings[0x42fd & 0x328f], false);
        JsonArray elements = (JsonArray) modelJson.get(StringTableI.strings[~0x7d51 & 0x538f]);
        checkNotNull(elements, StringTableI.strings[~0x2d60 & 0x22cf]);

        // nodeMap only holds elements already visited, so a parent must come earlier in the array
        // than any element that names it.
        Map<String, JsonObject> nodeMap = new HashMap<>();
        List<ModelEntry> modelEntries = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        for (int i = 0; i < elements.size(); i++) {
            // Each array item must be a JSON object, or this cast throws.
            JsonObject entryJson = (JsonObject) elements.get(i);
            String parent = JsonUtil.getString(entryJson, StringTableI.strings[0x696 & 0x2b0]);
            // Parent fields are copied only under keys the child lacks, so the child's own values
            // win, and the copy is written into the child's JSON object. For example, a parent
            // with keys a and b and a child with b and c leaves the child with its own b and c
            // plus the parent's a.
            if (parent != null) {
                JsonObject parentJson = nodeMap.get(parent);
                // An unknown parent skips the whole element, not just the inheritance.
                if (parentJson == null) {
                    GameDisplay.logWarning(StringTableI.strings[0x299 & 0x42b7] + parent);
                    continue;
                } else {
                    for (Map.Entry<String, JsonElement> entry : parentJson.entrySet()) {
                        if (!entryJson.has(entry.getKey())) {
                            entryJson.add(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }

            String uuid = JsonUtil.getString(entryJson, StringTableQ.strings[0x24e6 & 0x1cf]);
            // The first element with a given id stays in the map. A later duplicate is only
            // logged, and it is still parsed into an entry below.
            if (uuid != null) {
                if (!nodeMap.containsKey(uuid)) {
                    nodeMap.put(uuid, entryJson);
                } else {
                    GameDisplay.logWarning(StringTableI.strings[~0x7021 & 0x2293] + uuid);
                }
            }

            ModelEntry modelEntry = parseElement(entryJson, textureSize);
            if (modelEntry != null) {
                modelEntries.add(modelEntry);
            }
        }

        // Entries keep the array order, minus elements skipped for an unknown parent or rejected
        // by parseElement.
        ModelEntry[] entries = modelEntries.toArray(new ModelEntry[0]);
        return new CustomEntityLayer(fallback, entries);
    }

    /**
     * Builds one ModelRenderer and, by recursion, its children, all on the same ModelBase. The
     * mirror string is lower-cased and checked for three axis substrings one by one, so a single
     * string can mirror several axes.
     */
    private static ModelRenderer parseModelPart(JsonObject modelPartJson, ModelBase modelBase) {
        ModelRenderer modelRenderer = new ModelRenderer(modelBase);
        String mirror = JsonUtil.getString(modelPartJson, StringTableI.strings[~0x3561 & 0x39b], StringTableQ.strings[0x181f & 0x2055]);
        mirror = mirror.toLowerCase();
        boolean mirrorX = mirror.contains(StringTableQ.strings[0x48ce & 0x29f]);
        boolean mirrorY = mirror.contains(StringTableQ.strings[0x2094 & 0x698]);
        boolean mirrorZ = mirror.contains(StringTableQ.strings[0x10d6 & 0x2093]);
        // Translation defaults to 0 on each axis, and each mirrored axis has its component
        // negated.
        float[] translation = JsonUtil.getFloatArray(modelPartJson.get(StringTable5.strings[0x22d2 & 0x4aca]), 3, new float[]{0, 0, 0});
        if (mirrorX) {
            translation[0] = -translation[0];
        }
        if (mirrorY) {
            translation[1] = -translation[1];
        }
        if (mirrorZ) {
            translation[2] = -translation[2];
        }

        float[] rotation = JsonUtil.getFloatArray(modelPartJson.get(StringTableI.strings[0x2fb & 0x129b]), 3, new float[]{0, 0, 0});
        // Degrees become radians before any mirror negation. For example, 90 becomes about 1.5708,
        // and a mirrored X turns that into about -1.5708.
        for (int i = 0; i < rotation.length; i++) {
            rotation[i] = (rotation[i] / 180F) * (float) Math.PI;
        }
        if (mirrorX) {
            rotation[0] = -rotation[0];
        }
        if (mirrorY) {
            rotation[1] = -rotation[1];
        }
        if (mirrorZ) {
            rotation[2] = -rotation[2];
        }

        modelRenderer.setRotationPoint(translation[0], translation[1], translation[2]);
        modelRenderer.rotateAngleX = rotation[0];
        modelRenderer.rotateAngleY = rotation[1];
        modelRenderer.rotateAngleZ = rotation[2];

        // The flip flags are only ever set to true here and are never cleared.
        String flip = JsonUtil.getString(modelPartJson, StringTableI.strings[0x4a9c & ~0x7d60], StringTableQ.strings[0x1015 & 0x621d]);
        flip = flip.toLowerCase();
        boolean flipX = flip.contains(StringTableI.strings[~0x7960 & 0x4bdd]);
        boolean flipY = flip.contains(StringTable.strings[0x1bf & 0x4b3f]);
        if (flipX) {
            modelRenderer.mirror = true;
        }
        if (flipY) {
            modelRenderer.flip = true;
        }

        // getAsJsonArray gives null when the key is absent, so a part with no boxes is allowed.
        JsonArray cuboidsJson = modelPartJson.getAsJsonArray(StringTableI.strings[0x179e & 0x429e]);
        if (cuboidsJson != null) {
            for (int i = 0; i < cuboidsJson.size(); i++) {
                JsonObject cuboidJson = cuboidsJson.get(i).getAsJsonObject();
                // Each box needs a two-number texture offset and six numbers, position then size,
                // and throws if either is missing.
                int[] textureOffset = JsonUtil.getIntArray(cuboidJson.get(StringTableI.strings[0xbdf & ~0x2960]), 2);
                if (textureOffset == null) {
                    throw new JsonParseException(StringTableI.strings[0x6a4 & 0x12eb]);
                }

                float[] cuboid = JsonUtil.getFloatArray(cuboidJson.get(StringTableI.strings[0x26a7 & 0x52a1]), 6);
                if (cuboid == null) {
                    throw new JsonParseException(StringTableI.strings[~0x3955 & 0x13a2]);
                }
                // Mirroring reflects the whole box, not just its start corner, because the new
                // start is minus the old end. A box at x=2 with width 4 spans 2 to 6 and becomes
                // -6 to -2.
                if (mirrorX) {
                    cuboid[0] = -cuboid[0] - cuboid[3];
                }
                if (mirrorY) {
                    cuboid[1] = -cuboid[1] - cuboid[4];
                }
                if (mirrorZ) {
                    cuboid[2] = -cuboid[2] - cuboid[5];
                }

                // Scale defaults to 0. The three sizes are cut to int before addBox, so a size of
                // 2.7 becomes 2.
                float scale = JsonUtil.getFloat(cuboidJson, StringTableI.strings[0x57a3 & ~0x7d1c], 0);
                modelRenderer.setTextureOffset(textureOffset[0], textureOffset[1]);
                modelRenderer.addBox(cuboid[0], cuboid[1], cuboid[2], (int) cuboid[3], (int) cuboid[4], (int) cuboid[5], scale);
            }
        }

        // Baked boxes follow the same offset, mirror, scale and truncation rules as the boxes
        // above, but go through addBakedBox.
        JsonArray bakedCuboidsJson = modelPartJson.getAsJsonArray(StringTableI.strings[0x32a4 & ~0x794b]);
        if (bakedCuboidsJson != null) {
            for (int i = 0; i < bakedCuboidsJson.size(); i++) {
                JsonObject cuboidJson = bakedCuboidsJson.get(i).getAsJsonObject();
                int[] textureOffset = JsonUtil.getIntArray(cuboidJson.get(StringTableI.strings[0xfdf & 0x29f]), 2);
                if (textureOffset == null) {
                    throw new JsonParseException(StringTableI.strings[0x16a1 & ~0x7c4b]);
                }

                float[] cuboid = JsonUtil.getFloatArray(cuboidJson.get(StringTableI.strings[0x2ad & 0x6a1]), 6);
                if (cuboid == null) {
                    throw new JsonParseException(StringTableI.strings[~0x2949 & 0x2a2]);
                }
                if (mirrorX) {
                    cuboid[0] = -cuboid[0] - cuboid[3];
                }
                if (mirrorY) {
                    cuboid[1] = -cuboid[1] - cuboid[4];
                }
                if (mirrorZ) {
                    cuboid[2] = -cuboid[2] - cuboid[5];
                }

                float scale = JsonUtil.getFloat(cuboidJson, StringTableI.strings[0x2af & 0x3ae3], 0);
                modelRenderer.setTextureOffset(textureOffset[0], textureOffset[1]);
                modelRenderer.addBakedBox(cuboid[0], cuboid[1], cuboid[2], (int) cuboid[3], (int) cuboid[4], (int) cuboid[5], scale);
            }
        }

        // A single child object and a child array are both accepted and can be used together. Each
        // child is parsed recursively with the parent's ModelBase.
        JsonObject childJson = (JsonObject) modelPartJson.get(StringTableI.strings[0x26a5 & 0x1aad]);
        if (childJson != null) {
            modelRenderer.addChild(parseModelPart(childJson, modelBase));
        }

        JsonArray childrenJson = (JsonArray) modelPartJson.get(StringTableI.strings[0x22a7 & ~0x7d49]);
        if (childrenJson != null) {
            for (int i = 0; i < childrenJson.size(); i++) {
                modelRenderer.addChild(parseModelPart((JsonObject) childrenJson.get(i), modelBase));
            }
        }

        return modelRenderer;
    }

    /**
     * Maps text to a part index: null gives 0, seven known strings give 0 through 6 in order, and
     * any other text logs a warning and also gives 0.
     */
    private static int parseDirection(String txt) {
        if (txt == null) {
            return 0;
        } else if (txt.equals(StringTableQ.strings[~0x7d82 & 0x77f])) {
            return 0;
        } else if (txt.equals(StringTableQ.strings[0x20f2 & 0x45eb])) {
            return 1;
        } else if (txt.equals(StringTableI.strings[0x2297 & ~0x656c])) {
            return 2;
        } else if (txt.equals(StringTableI.strings[~0x7d4b & 0xb9c])) {
            return 3;
        } else if (txt.equals(StringTableI.strings[0x1795 & 0x62f7])) {
            return 4;
        } else if (txt.equals(StringTableI.strings[0x2d6 & ~0x7d69])) {
            return 5;
        } else if (txt.equals(StringPool.strings[0x639e & 0xfde])) {
            return 6;
        } else {
            GameDisplay.logWarning(StringTableI.strings[0x3d7 & 0x1697] + txt);
            return 0;
        }
    }
}
