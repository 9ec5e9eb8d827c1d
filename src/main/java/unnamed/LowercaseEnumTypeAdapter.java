/*
 * Reads and writes one enum type as lower-case strings, using the name map and the key function of
 * the factory that built it.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

class LowercaseEnumTypeAdapter extends TypeAdapter {
   final Map nameToConstant;
   final LowercaseEnumAdapterFactory factory;

   public void write(JsonWriter writer, Object value) throws IOException {
      if (value == null) {
         writer.nullValue();
      } else {
         // Writing uses the same toKey that built the map, so a written name reads back to the
         // same constant.
         writer.value(this.factory.toKey(value));
      }
   }

   LowercaseEnumTypeAdapter(LowercaseEnumAdapterFactory factory, Map nameToConstant) {
      super();
      this.factory = factory;
      this.nameToConstant = nameToConstant;
   }

   public Object read(JsonReader reader) throws IOException {
      if (reader.peek() == JsonToken.NULL) {
         reader.nextNull();
         return null;
      } else {
         // A string with no matching key gives null instead of an error, just as a JSON null does.
         return this.nameToConstant.get(reader.nextString());
      }
   }
}
