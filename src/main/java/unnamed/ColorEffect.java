package unnamed;

import java.awt.Color;

/**
 * Fills each glyph with one colour.
 */
public class ColorEffect extends org.newdawn.slick.font.effects.ColorEffect {
    public ColorEffect(Color color) {
        super(color);
    }
}
