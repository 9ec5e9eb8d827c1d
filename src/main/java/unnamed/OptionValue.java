package unnamed;

import java.awt.EventQueue;

import javax.swing.JComponent;
import javax.swing.JDialog;

/**
 * Represents the common aspects of a config option value.
 */
abstract class OptionValue implements Property2 {
    String value;
    String name;

    /**
     * Shows a modal dialog with the component and the message; returns whether the user confirmed it.
     */
    public boolean showDialog(JComponent jcomponent, String s) {
        JDialog optionDialog = new OptionDialog(jcomponent, name, s);
        optionDialog.setTitle(name);

        // Null centres the dialog on the screen.
        optionDialog.setLocationRelativeTo(null);
        EventQueue.invokeLater(new ComponentFocuser(this, jcomponent));
        optionDialog.setVisible(true);
        return ((OptionDialog) optionDialog).confirmed;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // A null value shows a fixed placeholder instead of throwing.
        if (value == null) {
            return StringTableQ.strings[0x97 & 0x4c97 & (0x35dd & 0x3f5d)];
        } else {
            return value.toString();
        }
    }

    /**
     * @param partName option name
     * @param value current value
     */
    public OptionValue(String partName, String value) {
        this.value = value;
        this.name = partName;
    }

    @Override
    public String getName() {
        return name;
    }
}
