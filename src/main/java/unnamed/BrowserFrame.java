/*
 * Shows a JavaFX WebView inside a Swing frame and reports, through a CompletableFuture, a page
 * location that contains a marker string from a string table. requestPage creates the future once,
 * adds a window listener and schedules loadPage on the JavaFX thread with Platform.runLater.
 * loadPage builds a scene sized to the frame, watches the engine's location and completes the
 * shared future on a match. Since complete only takes effect once, later matches are ignored, and
 * a second requestPage call returns the existing future without loading again.
 */
package unnamed;

import java.net.URL;
import java.util.concurrent.CompletableFuture;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebView;

import javax.swing.JFrame;

public class BrowserFrame
extends JFrame {
    CompletableFuture<String> future;

    protected void loadPage(String url) {
        try {
            // URL.setURLStreamHandlerFactory may be set only once per JVM and throws an Error on a
            // repeat call, so a second load must swallow that Throwable.
            BrowserFrame.installUrlHandler();
        }
        catch (Throwable throwable) {
            // a failure to install the handler is ignored
        }
        WebView webView = new WebView();
        ((JFXPanel)this.getContentPane()).setScene(new Scene(webView, this.getWidth(), this.getHeight()));
        webView.getEngine().locationProperty().addListener((observable, oldLocation, newLocation) -> {
            if (newLocation.contains(EndermiteStrings.strings[0x1b5f & 0x22a7 & 0x22b7 & 0x1f1f])) {
                this.setVisible((0x1524 & ~0x7f7d) != 0);
                this.future.complete(newLocation);
            }
        });
        webView.getEngine().load(url);
        this.setVisible((0x509 & ~0x7dfa) != 0);
    }

    protected static void installUrlHandler() {
        // one protocol gets its own handler, all others fall back to the defaults
        URL.setURLStreamHandlerFactory(protocol -> {
            if (StringTable5.strings[0x54e7 & ~0x3310 & (0x59fd & 0x2bf9)].equals(protocol)) {
                return new BrowserUrlHandler();
            }
            return null;
        });
    }

    public CompletableFuture<String> requestPage(String url) {
        if (this.future != null) {
            return this.future;
        }
        this.future = new CompletableFuture();
        this.addWindowListener(new WindowCloseListener(this));
        Platform.runLater(() -> this.loadPage(url));
        return this.future;
    }

    public BrowserFrame() {
        this.setTitle(StringPoolO.strings[0x3eb & ~0x68cc & (~0x5c4d & ~0x4405)]);
        this.setSize(~0x1411 & 0x2ef, 0xeff & ~0x5d11);
        this.setLocationRelativeTo(null);
        // loadPage casts the content pane to JFXPanel, so this panel must stay in place.
        this.setContentPane(new JFXPanel());
    }
}
