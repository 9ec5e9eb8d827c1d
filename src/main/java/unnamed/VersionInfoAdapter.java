/*
 * Gson adapter that converts VersionInfo to and from a JSON object with one string property and
 * one int property. deserialize and serialize only delegate to parse and toJson, which do the
 * work.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class VersionInfoAdapter implements JsonDeserializer<VersionInfo>, JsonSerializer<VersionInfo> {
   public VersionInfo parse(JsonElement jsonElement, Type type, JsonDeserializationContext jdc) {
      // The required string property becomes the name and the required int the protocol, matching
      // the constructor's argument order.
      JsonObject jsonObject = JsonHelper.asObject(jsonElement, StringTableQ.strings[0x56b & ~0x5655]);
      return new VersionInfo(JsonHelper.getRequiredString(jsonObject, StringTableQ.strings[0x2076 & 0x76]), JsonHelper.getRequiredInt(jsonObject, StringPool.strings[0x1f3c & 0x337]));
   }

   @Override
   public VersionInfo deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jdc) {
      return parse(jsonElement, type, jdc);
   }

   public JsonElement toJson(VersionInfo versionInfo, Type type, JsonSerializationContext jsc) {
      JsonObject jsonObject = new JsonObject();
      // Writes the name as a string property and the protocol as a number property.
      jsonObject.addProperty(StringTableQ.strings[0xa7e & 0xf6], versionInfo.getName());
      jsonObject.addProperty(StringPool.strings[0x4b3c & ~0x7c4b], versionInfo.getProtocol());
      return jsonObject;
   }

   @Override
   public JsonElement serialize(VersionInfo versionInfo, Type type, JsonSerializationContext jsc) {
      return toJson(versionInfo, type, jsc);
   }
}
