/*
 * Looks up named resources across a static list of providers, tried in insertion order: the
 * default provider first, then a file provider rooted at one directory. The first non-null answer
 * wins; if no provider has the resource, both lookups throw a RuntimeException naming it.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

public class ResourceLoader {
   private static ArrayList providers = new ArrayList();

   public static URL findUrl(String resource) {
      URL url = null;

      for (int i = 0; i < providers.size(); i++) {
         url = ((ResourceProvider)providers.get(i)).findUrl(resource);
         if (url != null) {
            break;
         }
      }

      if (url == null) {
         throw new RuntimeException(StringTableI.strings[69] + resource);
      } else {
         return url;
      }
   }

   public static InputStream openStream(String resource) {
      InputStream stream = null;

      for (int i = 0; i < providers.size(); i++) {
         stream = ((ResourceProvider)providers.get(i)).openStream(resource);
         if (stream != null) {
            break;
         }
      }

      if (stream == null) {
         throw new RuntimeException(StringTableI.strings[69] + resource);
      } else {
         // The caller owns the buffered stream and must close it.
         return new BufferedInputStream(stream);
      }
   }

   static {
      providers.add(new DefaultResourceProvider());
      providers.add(new FileResourceProvider(new File(StringTableQ.strings[13])));
   }
}
