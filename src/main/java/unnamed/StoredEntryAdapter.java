/*
 * Connects Gson to a JsonFileList. Deserializing hands each JSON object to the list's createEntry,
 * and serializing fills a fresh JsonObject through the entry's writeJson. The untyped deserialize
 * and serialize only cast and forward to the typed methods.
 */
package unnamed;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class StoredEntryAdapter implements JsonDeserializer, JsonSerializer {
   final JsonFileList store;

   StoredEntryAdapter(JsonFileList store) {
      this.store = store;
   }

   public StoredEntry deserializeEntry(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      // Elements that are not objects, such as arrays, primitives or JSON null, yield a null entry
      // instead of an exception.
      if(json.isJsonObject()) {
         JsonObject jsonobject = json.getAsJsonObject();
         StoredEntry storedentry = this.store.createEntry(jsonobject);
         return storedentry;
      } else {
         return null;
      }
   }

   public JsonElement serialize(Object object, Type type, JsonSerializationContext context) {
      return this.serializeEntry((StoredEntry)object, type, context);
   }

   public JsonElement serializeEntry(StoredEntry entry, Type types, JsonSerializationContext context) {
      JsonObject jsonobject = new JsonObject();
      // An entry that writes nothing still returns an empty object.
      entry.writeJson(jsonobject);
      return jsonobject;
   }

   public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
      return this.deserializeEntry(json, typeOfT, context);
   }
}
