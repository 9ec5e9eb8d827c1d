/*
 * When the frame's window is closing, this completes the frame's future exceptionally with a
 * TemplateException, so anything waiting on that future receives an error.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter {

    final BrowserFrame outer;

    WindowCloseListener(BrowserFrame frame) {
        this.outer = frame;
    }

    @Override
    public void windowClosing(WindowEvent e) {
        outer.future.completeExceptionally(new TemplateException(Messages.values[0x779f & ~0x5828 & (~0x58c8 & ~0x3cc0)]));
    }
}
