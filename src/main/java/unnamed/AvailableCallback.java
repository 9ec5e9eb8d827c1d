/*
 * Texture filter that passes the downloaded image through unchanged and, once loading completes,
 * tells the listener that the texture under its resource location is ready.
 */
package unnamed;

import java.awt.image.BufferedImage;

class AvailableCallback implements TextureFilter {
   final ClientCore client;
   final AvailableListener callback;
   final ResourceLocation resourceName;

   AvailableCallback(ClientCore clientCore, AvailableListener callback, ResourceLocation imageName) {
      client = clientCore;
      this.callback = callback;
      resourceName = imageName;
   }

   @Override
   public BufferedImage processImage(BufferedImage image) {
      return image;
   }

   @Override
   public void onComplete() {
      this.callback.available(resourceName);
   }
}
