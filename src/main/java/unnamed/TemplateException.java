/*
 * Checked exception carrying a cause or a message; the IOException form pairs a fixed message with
 * the I/O failure as its cause.
 */
package unnamed;

import java.io.IOException;

public class TemplateException extends Exception
{
    public TemplateException(Throwable cause)
    {
        super(cause);
    }

    public TemplateException(String message)
    {
        super(message);
    }

    public TemplateException(IOException exception)
    {
        super(y.q[0x49df & 0x2fff & (0x16ee & 0x3dee)], exception);
    }
}
