package unnamed;

import java.io.InputStream;
import java.net.URL;

/**
 * Finds resources on the class path, through the class loader that loaded ResourceLoader.
 * Backslashes in a name are read as slashes, so Windows-style names work too.
 */
public class DefaultResourceProvider implements ResourceProvider {
   @Override
   public URL findUrl(String name) {
      return ResourceLoader.class.getClassLoader().getResource(name.replace('\\', '/'));
   }

   @Override
   public InputStream openStream(String name) {
      return ResourceLoader.class.getClassLoader().getResourceAsStream(name.replace('\\', '/'));
   }
}
