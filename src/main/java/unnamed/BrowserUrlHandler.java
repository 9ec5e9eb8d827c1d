package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * Handler for the one protocol BrowserFrame claims. A URL of it opens a connection with no
 * content: the page the browser is sent to ends there, and BrowserFrame takes the URL itself from
 * the location it was sent to.
 */
class BrowserUrlHandler extends URLStreamHandler {

    @Override
    protected URLConnection openConnection(URL url) {
        return new URLConnection(url) {
            @Override
            public void connect() {
                this.connected = true;
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(new byte[0]);
            }
        };
    }
}
