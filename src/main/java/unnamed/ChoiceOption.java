/*
 * Edits a string option by picking one row of a label and value table in a combo box. The first
 * element of each row is the label shown, and optionValue picks the value that is stored. prompt
 * and toString both find the current row by comparing that stored value with value.
 */
package unnamed;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

/**
 * A choice option offering a list of mappings string -> string
 */
final class ChoiceOption extends OptionValue {
    final String[][] options;
    final String message;
    final String defaultValue;

    @Override
    public void prompt() {
        // If no row's value equals the current value, the index stays -1, which leaves the combo
        // box with no selection.
        int selectedIndex = -1;
        DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel();
        for (int i = 0; i < options.length; i++) {
            comboBoxModel.addElement(options[i][0]);
            if (optionValue(i).equals(value)) {
                selectedIndex = i;
            }
        }

        JComboBox jcomboBox = new JComboBox(comboBoxModel);
        jcomboBox.setSelectedIndex(selectedIndex);
        // A negative index means nothing is selected, so the current value is kept even when the
        // user confirms.
        if (showDialog(jcomboBox, message) && jcomboBox.getSelectedIndex() >= 0) {
            value = optionValue(jcomboBox.getSelectedIndex());
        }
    }

    @Override
    public String toString() {
        for (int i = 0; i < options.length; i++) {
            if (optionValue(i).equals(value)) {
                return options[i][0].toString();
            }
        }

        // Returned when no row's value equals the current value, which includes a null value
        // because equals(null) is false.
        return StringTableQ.strings[0x2637 & 0x7d7f & (~0x5562 & ~0x7162)];
    }

    ChoiceOption(String partName, String value, String[][] options, String defaultValue, String message) {
        super(partName, value);
        this.options = options;
        this.defaultValue = defaultValue;
        this.message = message;
    }

    /**
     * A one-element row uses index 0 as both label and value, while longer rows store index 1. So
     * a row {"Fast", "f"} shows Fast and stores f.
     */
    private String optionValue(int index) {
        if (options[index].length == (0x1209 & ~0x53d8)) {
            return options[index][0x6a73 & ~0x6af7];
        } else {
            return options[index][0x6d09 & 0x91];
        }
    }

    @Override
    public Object getOptionValue() {
        return value;
    }
}
