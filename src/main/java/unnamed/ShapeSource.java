package unnamed;

import java.awt.Shape;

import org.newdawn.slick.font.Glyph;

/**
 * The glyph an effect draws: its outline and how far its top lies from the line's origin.
 */
public class ShapeSource {
    private final Glyph glyph;

    public ShapeSource(Glyph glyph) {
        this.glyph = glyph;
    }

    public Shape getShape() {
        return this.glyph.getShape();
    }

    public int getOriginY() {
        return this.glyph.getYOffset();
    }
}
