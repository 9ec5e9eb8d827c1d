package unnamed;

/**
 * The glyphs of an ImageContext could not be rendered into their pages.
 */
public class RenderException extends Exception {
    public RenderException(Throwable cause) {
        super(cause);
    }
}
