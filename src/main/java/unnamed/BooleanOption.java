package unnamed;

import javax.swing.JCheckBox;

/**
 * A boolean option edited with a check box.
 */
final class BooleanOption extends OptionValue {
    final boolean defaultValue;
    final String message;

    @Override
    public Object getOptionValue() {
        return Boolean.valueOf(value);
    }

    /**
     * Shows a message window allowing the user to change the setting.
     */
    @Override
    public void prompt() {
        // The check box starts at the current value. The value changes only on
        // confirm and is stored as a string.
        JCheckBox checkBox = new JCheckBox();
        checkBox.setSelected(Boolean.parseBoolean(value));

        if (showDialog(checkBox, message)) {
            value = String.valueOf(checkBox.isSelected());
        }
    }

    BooleanOption(String partName, String value, boolean defaultValue, String message) {
        super(partName, value);
        this.defaultValue = defaultValue;
        this.message = message;
    }
}
