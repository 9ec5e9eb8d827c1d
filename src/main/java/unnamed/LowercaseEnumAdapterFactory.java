/*
 * Gives Gson an adapter for any enum type that reads and writes constants by their lower-cased
 * names. For other types it returns null, so Gson moves on to other factories.
 */
package unnamed;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Locale;
import java.util.Map;

public class LowercaseEnumAdapterFactory implements TypeAdapterFactory {
   public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> token) {
      Class rawType = token.getRawType();
      if (!rawType.isEnum()) {
         return null;
      } else {
         Map constants = Maps.newHashMap();
         // Each constant is keyed through toKey, so FOO_BAR maps from "foo_bar". Names that
         // collide after lower-casing keep the last constant.
         for (Object constant : rawType.getEnumConstants()) {
            constants.put(this.toKey(constant), constant);
         }
         return new LowercaseEnumTypeAdapter(this, constants);
      }
   }

   final String toKey(Object value) {
      // Locale.US keeps lower-casing independent of the default locale.
      return value instanceof Enum ? ((Enum) value).name().toLowerCase(Locale.US) : value.toString().toLowerCase(Locale.US);
   }
}
