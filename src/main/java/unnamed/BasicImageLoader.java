package unnamed;

import org.newdawn.slick.opengl.TGAImageData;

/**
 * Reads TGA images.
 */
public class BasicImageLoader extends TGAImageData implements ImageLoader {
}
