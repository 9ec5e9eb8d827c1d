/*
 * One source of named resources; a null from either method makes ResourceLoader try the next
 * provider.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public interface ResourceProvider {
   URL findUrl(String name);

   InputStream openStream(String name);
}
