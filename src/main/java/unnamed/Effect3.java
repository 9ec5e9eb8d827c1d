package unnamed;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;

import org.newdawn.slick.UnicodeFont;
import org.newdawn.slick.font.Glyph;
import org.newdawn.slick.font.effects.Effect;

/**
 * A glyph effect with adjustable settings. The font calls draw for each glyph it renders, which
 * hands the glyph on to render.
 */
public interface Effect3 extends Effect {
    void render(BufferedImage image, Graphics2D graphics, LayoutContext layoutContext, ShapeSource shapeSource);

    List getProperties();

    void applyProperties(List properties);

    @Override
    default void draw(BufferedImage image, Graphics2D graphics, UnicodeFont font, Glyph glyph) {
        this.render(image, graphics, (LayoutContext) font, new ShapeSource(glyph));
    }
}
