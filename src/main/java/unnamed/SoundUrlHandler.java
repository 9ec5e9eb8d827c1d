/*
 * Ties one resource location to the URLs it opens, so each SoundEngine URL reads that resource;
 * the connection keeps the URL passed in.
 */
package unnamed;

import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

final class SoundUrlHandler extends URLStreamHandler {
   final ResourceLocation resource;

   protected URLConnection openConnection(URL url) {
      return new SoundUrlConnection(this, url);
   }

   SoundUrlHandler(ResourceLocation resource) {
      this.resource = resource;
   }
}
