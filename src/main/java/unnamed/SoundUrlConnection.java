/*
 * Serves a sound URL by opening the handler's resource through the client's reloadable resource
 * manager. connect does nothing, so the resource is opened only when getInputStream is called.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

class SoundUrlConnection extends URLConnection {
   final SoundUrlHandler handler;

   public InputStream getInputStream() throws java.io.IOException {
      return Minecraft.getMinecraft().getReloadableManager().getResource(this.handler.resource).getInputStream();
   }

   public void connect() {
   }

   SoundUrlConnection(SoundUrlHandler handler, URL url) {
      super(url);
      this.handler = handler;
   }
}
