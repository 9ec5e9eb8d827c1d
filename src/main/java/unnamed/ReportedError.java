/*
 * Unchecked exception carrying a message together with the Texture it refers to.
 */
package unnamed;

public class ReportedError extends RuntimeException {
    private final Texture source;

    public ReportedError(final Texture source, final String message) {
        super(message);
        this.source = source;
    }
}
