package unnamed;

import org.newdawn.slick.opengl.CompositeImageData;

/**
 * Tries its loaders in the order they were added; the first that reads the image wins.
 */
public class CompositeImageLoader extends CompositeImageData implements ImageLoader {
}
