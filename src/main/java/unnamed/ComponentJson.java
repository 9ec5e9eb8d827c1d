package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Reads and writes chat components as JSON: a plain string or a "text" object is literal text, a
 * translate object carries its format arguments under "with", a "score" object holds the holder's
 * name, the objective and the shown value, a "selector" object its pattern, an array is a
 * component followed by its siblings, and "extra" lists siblings. The style's keys sit in the
 * same object.
 */
public class ComponentJson implements JsonDeserializer<TextComponent>, JsonSerializer<TextComponent> {
   private static final String TEXT_KEY = "text";
   private static final Gson GSON = new GsonBuilder()
           .registerTypeHierarchyAdapter(TextComponent.class, new ComponentJson())
           .registerTypeHierarchyAdapter(Style.class, new StyleJsonAdapter())
           .registerTypeAdapterFactory(new LowercaseEnumAdapterFactory())
           .disableHtmlEscaping()
           .create();

   public static String toJson(TextComponent component) {
      return GSON.toJson(component);
   }

   public static TextComponent fromJson(String json) {
      return GSON.fromJson(json, TextComponent.class);
   }

   @Override
   public TextComponent deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
      if (json.isJsonPrimitive()) {
         return new ItemMinecartNamed(json.getAsString());
      } else if (json.isJsonArray()) {
         TextComponent component = null;
         for (JsonElement element : json.getAsJsonArray()) {
            TextComponent sibling = this.deserialize(element, element.getClass(), context);
            if (component == null) {
               component = sibling;
            } else {
               component.appendSibling(sibling);
            }
         }
         if (component == null) {
            throw new JsonParseException(StringTable5.strings[713]);
         }
         return component;
      } else if (!json.isJsonObject()) {
         throw new JsonParseException(StringTable5.strings[704] + json + StringTable5.strings[705]);
      }
      JsonObject object = json.getAsJsonObject();
      TextComponent component;
      if (object.has(TEXT_KEY)) {
         component = new ItemMinecartNamed(object.get(TEXT_KEY).getAsString());
      } else if (object.has(StringTable5.strings[706])) {
         String key = object.get(StringTable5.strings[706]).getAsString();
         if (object.has(StringTable5.strings[707])) {
            JsonArray with = object.getAsJsonArray(StringTable5.strings[707]);
            Object[] args = new Object[with.size()];
            for (int i = 0; i < args.length; ++i) {
               TextComponent arg = this.deserialize(with.get(i), type, context);
               // A bare unstyled literal is kept as its plain string.
               if (arg instanceof ItemMinecartNamed && arg.getStyle().isEmpty() && arg.getSiblings().isEmpty()) {
                  args[i] = ((ItemMinecartNamed) arg).getRawText();
               } else {
                  args[i] = arg;
               }
            }
            component = new ChatMessage(key, args);
         } else {
            component = new ChatMessage(key);
         }
      } else if (object.has(StringTable5.strings[708])) {
         JsonObject score = object.getAsJsonObject(StringTable5.strings[708]);
         if (!score.has("name") || !score.has(StringTable5.strings[709])) {
            throw new JsonParseException(StringTable5.strings[710]);
         }
         component = new ScoreNode(score.get("name").getAsString(), score.get(StringTable5.strings[709]).getAsString(),
                 score.has("value") ? score.get("value").getAsString() : "");
      } else if (object.has(StringTable5.strings[711])) {
         component = new TextNode(object.get(StringTable5.strings[711]).getAsString());
      } else {
         throw new JsonParseException(StringTable5.strings[704] + json + StringTable5.strings[705]);
      }
      if (object.has(StringTable5.strings[712])) {
         JsonArray extra = object.getAsJsonArray(StringTable5.strings[712]);
         if (extra.size() <= 0) {
            throw new JsonParseException(StringTable5.strings[713]);
         }
         for (JsonElement element : extra) {
            component.appendSibling(this.deserialize(element, type, context));
         }
      }
      component.setStyle((Style) context.deserialize(json, Style.class));
      return component;
   }

   @Override
   public JsonElement serialize(TextComponent component, Type type, JsonSerializationContext context) {
      JsonObject object = new JsonObject();
      if (!component.getStyle().isEmpty()) {
         JsonElement style = context.serialize(component.getStyle());
         if (style != null && style.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : style.getAsJsonObject().entrySet()) {
               object.add(entry.getKey(), entry.getValue());
            }
         }
      }
      if (!component.getSiblings().isEmpty()) {
         JsonArray extra = new JsonArray();
         for (TextComponent sibling : component.getSiblings()) {
            extra.add(this.serialize(sibling, sibling.getClass(), context));
         }
         object.add(StringTable5.strings[712], extra);
      }
      if (component instanceof ItemMinecartNamed) {
         object.addProperty(TEXT_KEY, ((ItemMinecartNamed) component).getRawText());
      } else if (component instanceof TextNode) {
         object.addProperty(StringTable5.strings[711], ((TextNode) component).getLabel());
      } else if (component instanceof ScoreNode) {
         ScoreNode score = (ScoreNode) component;
         JsonObject value = new JsonObject();
         value.addProperty("name", score.getName());
         value.addProperty(StringTable5.strings[709], score.getObjective());
         value.addProperty("value", score.getText());
         object.add(StringTable5.strings[708], value);
      } else if (component instanceof ChatMessage) {
         ChatMessage message = (ChatMessage) component;
         object.addProperty(StringTable5.strings[706], message.getKey());
         if (message.getArgs() != null && message.getArgs().length > 0) {
            JsonArray with = new JsonArray();
            for (Object arg : message.getArgs()) {
               if (arg instanceof TextComponent) {
                  with.add(this.serialize((TextComponent) arg, arg.getClass(), context));
               } else {
                  with.add(new JsonPrimitive(String.valueOf(arg)));
               }
            }
            object.add(StringTable5.strings[707], with);
         }
      } else {
         throw new IllegalArgumentException(StringTable5.strings[714] + component + StringTable5.strings[715]);
      }
      return object;
   }
}
