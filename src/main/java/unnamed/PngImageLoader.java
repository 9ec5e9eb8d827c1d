package unnamed;

import org.newdawn.slick.opengl.PNGImageData;

/**
 * Reads PNG images with the library's own decoder instead of ImageIO.
 */
public class PngImageLoader extends PNGImageData implements ImageLoader {
}
