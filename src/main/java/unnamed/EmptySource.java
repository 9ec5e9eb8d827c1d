/*
 * A resource source that holds nothing: openStream gives null and exists gives false for every
 * path. close has nothing to release.
 */
package unnamed;

import java.io.InputStream;

public class EmptySource implements ResourceSource {
    public EmptySource() {
    }

    @Override
    public String getName() {
        return FormatText.EMPTY_NAME;
    }

    @Override
    public InputStream openStream(String str) {
        return null;
    }

    @Override
    public boolean exists(String str) {
        return false;
    }

    @Override
    public void close() {
    }
}
