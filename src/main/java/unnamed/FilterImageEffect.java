/*
 * Runs a BufferedImageOp over an image and draws the filtered copy back onto the source at 0,0, so
 * the effect replaces the source pixels. The graphics, layout context and shape source arguments
 * are not used. The filter can be set in the constructor or later with setFilter, and apply needs
 * it to be non-null.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;

/**
 * Applies a filter to the image.
 */
public class FilterImageEffect implements ImageEffect {
    private BufferedImageOp filter;

    public FilterImageEffect(BufferedImageOp filter) {
        this.filter = filter;
    }

    @Override
    public void apply(BufferedImage image, Graphics2D g2d, LayoutContext context, ShapeSource shapeSource) {
        // The result goes into a separate image from PropertyFactory and is copied back after
        // filtering, instead of being filtered in place.
        BufferedImage effectImage = PropertyFactory.createImage();
        filter.filter(image, effectImage);
        Graphics2D imageGraphics = image.createGraphics();
        try {
            imageGraphics.drawImage(effectImage, 0x1443 & 0x4208, 0x1b04 & 0x43, null);
        } finally {
            // Dispose is in finally so the graphics context is released even if drawing throws.
            imageGraphics.dispose();
        }
    }

    public FilterImageEffect() {
    }

    public BufferedImageOp getFilter() {
        return filter;
    }

    public void setFilter(BufferedImageOp filter) {
        this.filter = filter;
    }
}
