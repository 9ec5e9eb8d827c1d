package unnamed;

/**
 * The glyphs of a LayoutContext could not be rendered into their pages.
 */
public class FontLoadException extends Exception {
    public FontLoadException(Throwable cause) {
        super(cause);
    }
}
