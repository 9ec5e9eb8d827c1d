package unnamed;

import java.awt.image.BufferedImage;

/**
 * filter takes and returns a BufferedImage; reset has no arguments or result.
 */
public interface TextureFilter {
	BufferedImage filter(BufferedImage image);

   void reset();
}
