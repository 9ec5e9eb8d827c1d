package unnamed;

import java.awt.Font;

import org.newdawn.slick.SlickException;
import org.newdawn.slick.UnicodeFont;

/**
 * A font whose glyphs are drawn once into GL texture pages and then drawn from there. prepare picks
 * the ASCII glyphs, the effects are added next, and build renders the glyphs with them.
 */
public class LayoutContext extends UnicodeFont {
    public LayoutContext(Font font) {
        super(font);
    }

    public void prepare() {
        this.addAsciiGlyphs();
    }

    public void build() throws FontLoadException {
        try {
            this.loadGlyphs();
        } catch (SlickException e) {
            throw new FontLoadException(e);
        }
    }

    public float measureWidth(String text) {
        return this.getWidth(text);
    }

    public float measureHeight(String text) {
        return this.getHeight(text);
    }

    public void drawText(float x, float y, String text, Color3 color) {
        this.drawString(x, y, text, new org.newdawn.slick.Color(color.red, color.green, color.blue, color.alpha));
    }

    /**
     * The height the glyph effects size themselves by: the font's ascent.
     */
    public int getHeight() {
        return this.getAscent();
    }

    /**
     * The offset the glyph effects place their band from: the font's descent.
     */
    public int getY() {
        return this.getDescent();
    }
}
