/*
 * Sets the dialog's confirmed flag to true and then hides it, which lets the modal setVisible call
 * in OptionValue.showDialog return and read true.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Confirms the values set by the user.
 */
class OkListener implements ActionListener {
    final OptionDialog dialog;

    OkListener(OptionDialog optiondialog) {
        dialog = optiondialog;
    }

    @Override
    public void actionPerformed(ActionEvent actionevent) {
        dialog.confirmed = (0x801 & 0x1641) != 0;
        dialog.setVisible((0x2240 & 0x490a) != 0);
    }
}
