package unnamed;

import java.awt.image.BufferedImage;

/**
 * processImage takes and returns a BufferedImage; onComplete has no arguments or result.
 */
public interface TextureFilter {
	BufferedImage processImage(BufferedImage image);

   void onComplete();
}
