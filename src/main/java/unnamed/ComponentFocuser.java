/*
 * Runs on the event queue to give keyboard focus to an option's editor. For a JSpinner the focus
 * goes to the text field inside its editor instead of the spinner itself.
 */
package unnamed;

import javax.swing.JComponent;
import javax.swing.JSpinner;

/**
 * Assigns the focus to a component.
 */
class ComponentFocuser implements Runnable {
    final JComponent component;
    final OptionValue owner;

    @Override
    public void run() {
        JComponent value = component;
        if (value instanceof JSpinner) {
            JSpinner spinner = (JSpinner) component;
            // The cast needs the spinner's editor to be a JSpinner.DefaultEditor, or it throws
            // ClassCastException.
            JSpinner.DefaultEditor defaultEditor = (JSpinner.DefaultEditor) spinner.getEditor();
            value = defaultEditor.getTextField();
        }
        value.requestFocusInWindow();
    }

    ComponentFocuser(OptionValue optionvalue, JComponent jcomponent) {
        owner = optionvalue;
        component = jcomponent;
    }
}
