/*
 * Hides the option dialog without changing its confirmed flag, so a cancelled prompt reports false
 * and the option keeps its old value.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Cancels the dialog.
 */
class CancelListener implements ActionListener {
    final OptionDialog dialog;

    CancelListener(OptionDialog optiondialog) {
        dialog = optiondialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        dialog.setVisible((0x4600 & 0x300c) != 0);
    }
}
