/*
 * Converts Style objects to and from JSON for Gson. Serialization writes only the attributes a
 * style sets, so an unset flag and an explicit false stay distinguishable, and color, insertion
 * and hover content go through the Gson context. Deserialization reads each attribute only when
 * its key is present. It builds click and hover events from nested objects and drops any event
 * whose action is missing, unresolved or not allowed. Both Gson entry points forward to helpers
 * that hold the logic.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class StyleJsonAdapter implements JsonDeserializer<Style>, JsonSerializer<Style> {
    public JsonElement serialize(Style style, Type type, JsonSerializationContext jsonSerializationContext) {
        return this.toJson(style, type, jsonSerializationContext);
    }

    public JsonElement toJson(Style style, Type type, JsonSerializationContext jsonSerializationContext) {
        // An empty style returns null rather than an empty object.
        if (style.isEmpty()) {
            return null;
        } else {
            JsonObject jsonObject = new JsonObject();
            // Each flag is a nullable wrapper; null means unset and is left out of the output.
            if (style.bold != null) {
                jsonObject.addProperty(StringTable5.strings[~0x77c1 & 0x653f], style.bold);
            }

            if (style.italic != null) {
                jsonObject.addProperty(StringTable5.strings[~0x7dc0 & 0x487f], style.italic);
            }

            if (style.underlined != null) {
                jsonObject.addProperty(StringTable5.strings[0x8dc & 0x5261], style.underlined);
            }

            if (style.obfuscated != null) {
                jsonObject.addProperty(StringTable5.strings[0x4955 & ~0x4d9e], style.obfuscated);
            }

            if (style.strikethrough != null) {
                jsonObject.addProperty(StringTable5.strings[~0x6fbc & 0x28d6], style.strikethrough);
            }

            if (style.color != null) {
                // Color is delegated to the context, so the adapter registered for its type
                // decides its JSON form.
                jsonObject.add(CommonStrings.values[0x39f & 0x419f], jsonSerializationContext.serialize(style.color));
            }

            if (style.insertion != null) {
                jsonObject.add(StringTable5.strings[0x5cd3 & 0x243], jsonSerializationContext.serialize(style.insertion));
            }

            if (style.clickEvent != null) {
                JsonObject jsonObject1 = new JsonObject();
                // Click events become a nested object holding the category's key and the event's
                // name.
                jsonObject1.addProperty(MessageKeys.strings[0xb56 & ~0x7c28], style.clickEvent.getCategory().getKey());
                jsonObject1.addProperty(CommonStrings.values[0x4277 & 0x1257], style.clickEvent.getName());
                jsonObject.add(StringTable5.strings[0x46 & 0x5254], jsonObject1);
            }

            if (style.hoverEvent != null) {
                JsonObject jsonObject1 = new JsonObject();
                // Hover events store the owner's key plus the item serialized through the context;
                // the deserializer reads this nested value back as a TextComponent.
                jsonObject1.addProperty(MessageKeys.strings[~0x3829 & 0x357], style.hoverEvent.getOwner().getKey());
                jsonObject1.add(CommonStrings.values[~0x65a8 & 0x4257], jsonSerializationContext.serialize(style.hoverEvent.getItem()));
                jsonObject.add(StringTable5.strings[~0x16b8 & 0x4e5], jsonObject1);
            }

            return jsonObject;
        }
    }

    public Style deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        return this.fromJson(jsonElement, type, jsonDeserializationContext);
    }

    public Style fromJson(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        // Any non-object element, including JSON null or a primitive, yields null instead of a
        // style.
        if (jsonElement.isJsonObject()) {
            Style style = new Style();
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            if (jsonObject == null) {
                return null;
            } else {
                if (jsonObject.has(StringTable5.strings[0x243f & ~0x2e01])) {
                    // Absent keys leave the flag null, which keeps it distinct from an explicit
                    // false.
                    style.bold = jsonObject.get(StringTable5.strings[0x207e & 0x57be]).getAsBoolean();
                }

                if (jsonObject.has(StringTable5.strings[0x213f & 0xbf])) {
                    style.italic = jsonObject.get(StringTable5.strings[~0x7bc0 & 0x19bf]).getAsBoolean();
                }

                if (jsonObject.has(StringTable5.strings[~0x4fbf & 0x4564])) {
                    style.underlined = jsonObject.get(StringTable5.strings[0x1863 & ~0x3ebf]).getAsBoolean();
                }

                if (jsonObject.has(StringTable5.strings[~0x5bac & 0x4069])) {
                    style.obfuscated = jsonObject.get(StringTable5.strings[0x4661 & 0x21c7]).getAsBoolean();
                }

                if (jsonObject.has(StringTable5.strings[0x4043 & 0x52])) {
                    style.strikethrough = jsonObject.get(StringTable5.strings[0x462 & 0x34a]).getAsBoolean();
                }

                if (jsonObject.has(CommonStrings.values[0x61df & 0x119f])) {
                    // Color is rebuilt through the context as an ActionTarget, the type the field
                    // holds.
                    style.color = (ActionTarget) jsonDeserializationContext.deserialize(jsonObject.get(CommonStrings.values[0x59f & 0x119f]), ActionTarget.class);
                }

                if (jsonObject.has(StringTable5.strings[~0x77b0 & 0x4163])) {
                    // Insertion is read as a plain string.
                    style.insertion = jsonObject.get(StringTable5.strings[~0x37bc & 0x143]).getAsString();
                }

                JsonObject jsonObject1;
                JsonPrimitive jsonPrimitive;
                if (jsonObject.has(StringTable5.strings[0x3754 & 0xc6])) {
                    jsonObject1 = jsonObject.getAsJsonObject(StringTable5.strings[0x404c & 0x2645]);
                    if (jsonObject1 != null) {
                        // A missing action entry leaves position null.
                        jsonPrimitive = jsonObject1.getAsJsonPrimitive(MessageKeys.strings[~0x6881 & 0x23d7]);
                        Position position = jsonPrimitive == null ? null : Position.byKey(jsonPrimitive.getAsString());
                        JsonPrimitive jsonPrimitive1 = jsonObject1.getAsJsonPrimitive(CommonStrings.values[0xe57 & ~0x7ca8]);
                        String string = jsonPrimitive1 == null ? null : jsonPrimitive1.getAsString();
                        // The event is set only when the action resolved, a value string exists
                        // and the action reports isAllowed; otherwise clickEvent stays unset
                        // without an error.
                        if (position != null && string != null && position.isAllowed()) {
                            style.clickEvent = new TypedName(position, string);
                        }
                    }
                }

                if (jsonObject.has(StringTable5.strings[0x4545 & ~0x770a])) {
                    jsonObject1 = jsonObject.getAsJsonObject(StringTable5.strings[0x477 & 0x2345]);
                    if (jsonObject1 != null) {
                        jsonPrimitive = jsonObject1.getAsJsonPrimitive(MessageKeys.strings[0xbd7 & 0x77e]);
                        HoverEventAction direction = jsonPrimitive == null ? null : HoverEventAction.byKey(jsonPrimitive.getAsString());
                        TextComponent component = (TextComponent) jsonDeserializationContext.deserialize(jsonObject1.get(CommonStrings.values[0x4257 & ~0x6da8]), TextComponent.class);
                        // The same rule applies to hover: an unresolved or disallowed action, or a
                        // missing component, leaves hoverEvent unset.
                        if (direction != null && component != null && direction.isAllowed()) {
                            style.hoverEvent = new StackEntry(direction, component);
                        }
                    }
                }

                // The returned style may be fully unset if the object had no recognized keys.
                return style;
            }
        } else {
            return null;
        }
    }
}
