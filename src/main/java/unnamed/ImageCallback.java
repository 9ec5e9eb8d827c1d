/*
 * Texture filter for a skin download: processImage leaves the image unchanged but records in the
 * request one of two type names chosen by a pixel, and onComplete stores the texture's resource
 * location there.
 */
package unnamed;

import java.awt.image.BufferedImage;

class ImageCallback implements TextureFilter {
   final ClientCore client;
   final DownloadRequest request;
   final ResourceLocation resourceName;

   @Override
   public BufferedImage processImage(BufferedImage image) {
      // the variant depends on whether the pixel at (54, 20) is fully empty
      if (image.getRGB(54, 20) == 0) {
         this.request.skinType = StringTableQ.strings[248];
      } else {
         this.request.skinType = StringTableQ.strings[249];
      }

      return image;
   }

   ImageCallback(ClientCore clientCore, DownloadRequest request, ResourceLocation imageName) {
      this.client = clientCore;
      this.request = request;
      this.resourceName = imageName;
   }

   @Override
   public void onComplete() {
      this.request.skinLocation = this.resourceName;
   }
}
