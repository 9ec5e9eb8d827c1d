/*
 * Wraps one value for a file-backed list; this base class writes no JSON fields and never expires,
 * and subclasses extend writeJson.
 */
package unnamed;

import com.google.gson.JsonObject;

public class StoredEntry<T> {
   private final T value;

   public StoredEntry(T value) {
      this.value = value;
   }

   /**
    * The JSON object is ignored here; subclasses read their own fields from it.
    */
   protected StoredEntry(T value, JsonObject object) {
      this.value = value;
   }

   protected void writeJson(JsonObject object) {
   }

   T getValue() {
      return this.value;
   }

   boolean isExpired() {
      return false;
   }
}
