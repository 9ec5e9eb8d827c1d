/*
 * A resource source that loads paths from the class path through Class.getResourceAsStream. exists
 * always reports false, and close has nothing to release.
 */
package unnamed;

import java.io.InputStream;

public class ClasspathSource implements ResourceSource {
    public ClasspathSource() {
    }

    @Override
    public void close() {
    }

    @Override
    public String getName() {
        return FormatText.CLASSPATH_NAME;
    }

    @Override
    public boolean exists(String str) {
        return false;
    }

    @Override
    public InputStream openStream(String str) {
        return ClasspathSource.class.getResourceAsStream(str);
    }
}
