package unnamed;

import java.awt.Graphics;
import java.awt.image.BufferedImage;

/**
 * Brings a downloaded skin to the 64x64 layout the player model reads. A 64x32 skin has no left
 * limbs, so its right leg (0, 16) and right arm (40, 16) are copied to the left leg (16, 48) and
 * left arm (32, 48) places.
 */
public class TextureProcessor implements TextureFilter {
   @Override
   public BufferedImage processImage(BufferedImage image) {
      if (image == null) {
         return null;
      }

      // Type 2 is TYPE_INT_ARGB; anything the skin leaves out stays transparent.
      BufferedImage output = new BufferedImage(64, 64, 2);
      Graphics graphics = output.getGraphics();
      graphics.drawImage(image, 0, 0, null);

      if (image.getHeight() == 32) {
         graphics.drawImage(output, 16, 48, 32, 64, 0, 16, 16, 32, null);
         graphics.drawImage(output, 32, 48, 48, 64, 40, 16, 56, 32, null);
      }

      graphics.dispose();
      return output;
   }

   @Override
   public void onComplete() {
   }
}
