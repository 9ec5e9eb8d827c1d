package unnamed;

/**
 * Fills rectangles given by a corner and a size rather than by two corners.
 */
public class RectHelper {
    /**
     * Fills the width by height rectangle whose top left corner is x, y. The color is RGB and
     * the rectangle is opaque.
     */
    public static void drawRect(int x, int y, int width, int height, int color) {
        GuiComponent.drawRect(x, y, x + width, y + height, 0xFF000000 | color);
    }
}
