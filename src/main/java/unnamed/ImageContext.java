package unnamed;

import java.awt.Font;

/**
 * The TrueType renderer's names for the LayoutContext steps.
 */
public class ImageContext extends LayoutContext {
    public ImageContext(Font font) {
        super(font);
    }

    public void init() {
        this.prepare();
    }

    public void finish() throws RenderException {
        try {
            this.build();
        } catch (FontLoadException e) {
            throw new RenderException(e.getCause());
        }
    }

    public float getTextWidth(String text) {
        return this.measureWidth(text);
    }

    public float getTextHeight(String text) {
        return this.measureHeight(text);
    }
}
