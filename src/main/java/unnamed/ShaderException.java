/*
 * Carries a shader-loading error detail plus a list of ErrorEntry contexts that callers extend as
 * the exception propagates. Index 0 receives new fragments; getMessage renders only the last
 * entry.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

public class ShaderException extends IOException {

    private final List<ErrorEntry> contexts = Lists.newArrayList();
    private final String detail;

    public static ShaderException wrap(Exception cause) {
        // Returns an existing ShaderException itself, so context added at each level accumulates
        // on one object.
        if (cause instanceof ShaderException) {
            return (ShaderException) cause;
        } else {
            String message = cause.getMessage();
            if (cause instanceof FileNotFoundException) {
                message = StringTable3.strings[0x3aa9 & 0x1bf];
            }
            return new ShaderException(message, cause);
        }
    }

    public void prependContext(String context) {
        this.contexts.get(0).prepend(context);
    }

    public ShaderException(String detail, Throwable cause) {
        super(cause);
        this.contexts.add(new ErrorEntry());
        this.detail = detail;
    }

    public ShaderException(String detail) {
        this.contexts.add(new ErrorEntry());
        this.detail = detail;
    }

    public void setRootContext(String label) {
        // Labels the current entry, then pushes a fresh one in front, so later prependContext
        // calls leave the labelled entry alone.
        this.contexts.get(0).label = label;
        this.contexts.add(0, new ErrorEntry());
    }

    @Override
    public String getMessage() {
        return StringTable3.strings[0x62ba & 0x1a8] + this.contexts.get(this.contexts.size() - 1).toString() + CommonStringTable.strings[0x6b59 & 0x115d] + this.detail;
    }
}
