package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.Glyph;
import org.newdawn.slick.font.effects.Effect;

/**
 * A glyph effect that works on the whole glyph image. The font calls draw for each glyph it
 * renders, which hands the glyph on to apply.
 */
public interface ImageEffect extends Effect {
    void apply(BufferedImage image, Graphics2D graphics, LayoutContext context, ShapeSource shapeSource);

    @Override
    default void draw(BufferedImage image, Graphics2D graphics, UnicodeFont font, Glyph glyph) {
        this.apply(image, graphics, (LayoutContext) font, new ShapeSource(glyph));
    }
}
