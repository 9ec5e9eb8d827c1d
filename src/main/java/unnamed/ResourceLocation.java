/*
 * An immutable namespace and path pair, either parsed from a "namespace:path" string or given
 * separately. The namespace is lower-cased, and an empty or missing one is replaced by a default
 * from a string table. equals and hashCode use both parts, and toString joins them with a colon.
 */
package unnamed;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.Validate;

public class ResourceLocation {
   protected final String namespace;
   protected final String path;

   protected static String[] split(String location) {
      // Without a colon, the whole string is the path and the namespace stays null.
      String[] parts = new String[]{null, location};
      // 58 is ':'
      int separator = location.indexOf(58);
      if (separator >= 0) {
         parts[1] = location.substring(separator + 1);
         // Worked example: "ab:c" gives namespace "ab" and path "c". With the colon at index 0 or
         // 1, as in ":c", the namespace stays null and the default is used.
         if (separator > 1) {
            parts[0] = location.substring(0, separator);
         }
      }
      return parts;
   }

   public String getNamespace() {
      return this.namespace;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ResourceLocation)) {
         return false;
      } else {
         ResourceLocation location = (ResourceLocation) other;
         return this.namespace.equals(location.namespace) && this.path.equals(location.path);
      }
   }

   public ResourceLocation(String namespace, String path) {
      this(0, namespace, path);
   }

   @Override
   public String toString() {
      return this.namespace + ':' + this.path;
   }

   @Override
   public int hashCode() {
      return 31 * this.namespace.hashCode() + this.path.hashCode();
   }

   public ResourceLocation(String location) {
      this(0, split(location));
   }

   /**
    * The unused int lets this varargs constructor be told apart from the public String ones.
    * parts[0] is the namespace and parts[1] is the path, which must not be null.
    */
   protected ResourceLocation(int ignored, String... parts) {
      // Namespaces are lower-cased with the default locale while paths keep their case, so
      // "Foo:Bar" becomes foo:Bar.
      this.namespace = StringUtils.isEmpty(parts[0]) ? StringPool.strings[0xbdf & ~0x3e20] : parts[0].toLowerCase();
      this.path = parts[1];
      Validate.notNull(this.path);
   }

   public String getPath() {
      return this.path;
   }
}
