/*
 * Gson deserializer that builds an AnimationChannel from a JSON object. It copies each optional
 * field that is present and leaves the others at the channel's defaults. The two bone-key maps are
 * filled by readBoneMap, which accepts either a list of bone names or an object of per-bone keys.
 * The colour map is read through ChannelStateMapType, so the context's registered RenderState
 * deserializer handles its entries.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class ProfileDeserializer implements JsonDeserializer<AnimationChannel> {
    /**
     * Replaces the map's contents. An array gives one default AnimationKey per name, and an object
     * gives one deserialized key per property, named after that property. Any other JSON leaves
     * the map empty.
     */
    private void readBoneMap(Map<String, AnimationKey> target, JsonElement json, JsonDeserializationContext context) {
        target.clear();
        if (json.isJsonArray()) {
            // Non-primitive items are already dropped by toStringArray, and a repeated name keeps
            // a single entry because put overwrites it.
            String[] names = toStringArray(json.getAsJsonArray());
            int length = names.length;
            for (int i = 0; i < length; i++) {
                String boneName = names[i];
                target.put(boneName, new AnimationKey(boneName));
            }
        } else if (json.isJsonObject()) {
            Iterator<Map.Entry<String, JsonElement>> entries = ((JsonObject) json).entrySet().iterator();

            while (entries.hasNext()) {
                Map.Entry<String, JsonElement> entry = entries.next();
                AnimationKey bone = context.deserialize(entry.getValue(), AnimationKey.class);
                // The property name overrides whatever name the deserialized value carried, so the
                // map key and keyName always match.
                bone.keyName = entry.getKey();
                target.put(bone.keyName, bone);
            }
        }
    }

    public AnimationChannel parseProfile(JsonElement json, Type type, JsonDeserializationContext context) {
        // Non-object JSON yields null rather than a channel.
        if (!json.isJsonObject()) {
            return null;
        } else {
            JsonObject obj = json.getAsJsonObject();
            AnimationChannel profile = new AnimationChannel();

            if (obj.has(StringTableQ.strings[118])) {
                profile.name = obj.get(StringTableQ.strings[118]).getAsString();
            }

            if (obj.has(StringTableQ.strings[219])) {
                profile.boneName = obj.get(StringTableQ.strings[219]).getAsString();
            }

            if (obj.has(StringTableQ.strings[220])) {
                profile.scale = obj.get(StringTableQ.strings[220]).getAsFloat();
            }

            if (obj.has(StringTableQ.strings[221])) {
                profile.stretch = obj.get(StringTableQ.strings[221]).getAsFloat();
            }

            if (obj.has(StringTableQ.strings[222])) {
                profile.alpha = obj.get(StringTableQ.strings[222]).getAsFloat();
            }

            if (obj.has(StringTableQ.strings[223])) {
                profile.visible = obj.get(StringTableQ.strings[223]).getAsBoolean();
            }

            if (obj.has(StringTableQ.strings[224])) {
                this.readBoneMap(profile.positionKeys, obj.get(StringTableQ.strings[224]), context);
            }

            if (obj.has(StringTableQ.strings[225])) {
                this.readBoneMap(profile.rotationKeys, obj.get(StringTableQ.strings[225]), context);
            }

            if (obj.has(StringTableQ.strings[226])) {
                profile.parentName = obj.get(StringTableQ.strings[226]).getAsString();
            }

            if (obj.has(StringTableQ.strings[227])) {
                // The channel's colorKeys reference is replaced by the deserialized map, not
                // merged into it.
                profile.colorKeys = (Map) context.deserialize(obj.get(StringTableQ.strings[227]), (new ChannelStateMapType(this)).getType());
            }

            return profile;
        }
    }

    public AnimationChannel deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        return this.parseProfile(json, type, context);
    }

    /**
     * Collects the string form of each primitive element and skips objects, arrays and JSON null;
     * for example, ["a", 1, {}] gives {"a", "1"}.
     */
    public static String[] toStringArray(JsonArray jsonArray) {
        ArrayList<String> strings = new ArrayList<>();
        int arraySize = jsonArray.size();

        for (int i = 0; i < arraySize; i++) {
            JsonElement element = jsonArray.get(i);
            if (element.isJsonPrimitive()) {
                strings.add(element.getAsString());
            }
        }

        return strings.toArray(new String[0]);
    }
}
