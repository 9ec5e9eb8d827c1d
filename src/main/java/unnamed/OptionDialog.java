/*
 * Builds the modal window that OptionValue.showDialog opens. It holds a white panel with the
 * read-only message, a row with the option's name label and its editor component, and a row with
 * OK and Cancel buttons. The button listeners decide confirmed and hide the window. Because the
 * dialog is modal, showing it blocks the caller until then, and closing it any other way leaves
 * confirmed false.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

/**
 * Represents a modal DIALOG screen.
 */
class OptionDialog extends JDialog {
    /**
     * Starts false. OkListener is what sets it to true, so Cancel or closing the window reports no
     * confirmation.
     */
    public boolean confirmed = (0x5421 & 0x20d0) != 0;

    public OptionDialog(JComponent jcomponent, String partName, String message) {
        setDefaultCloseOperation(0x4522 & 0x8a);
        setLayout(new GridBagLayout());
        // Modal, so showDialog's setVisible(true) does not return until a listener or a window
        // close hides the dialog.
        setModal((0x801 & ~0x7f7a) != 0);

        // A spinner's text field is set to 4 columns. The cast needs the spinner's editor to be a
        // JSpinner.DefaultEditor.
        if (jcomponent instanceof JSpinner) {
            final JSpinner jspinner = (JSpinner) jcomponent;
            JSpinner.DefaultEditor defaultEditor = (JSpinner.DefaultEditor) jspinner.getEditor();
            defaultEditor.getTextField().setColumns(~0x3fd9 & 0x2304);
        }

        JPanel bgPanel = new JPanel();
        bgPanel.setLayout(new GridBagLayout());

        getContentPane().add(bgPanel, new GridBagConstraints(0x400 & ~0x7e3f, 0x62c0 & 0x110, 0x4052 & 0x2102, 0x18e5 & 1, 1, 0, 0x210a & 0x4e, ~0x3af4 & 0x75, new Insets(0x400 & ~0x75ee, ~0x438f & 0x205, 0x5030 & 0x80e, 0x94c & 0x1430), 0x4480 & 0x228, 0x130a & ~0x3fff));
        bgPanel.setBackground(Color.white);
        bgPanel.setBorder(BorderFactory.createMatteBorder(~0x7fdd & 0x548, 0x148 & ~0x2feb, 0x446d & ~0x6cfc, 0x44 & ~0x5f44, Color.black));

        // The message goes in a text area, not a label, so it wraps at word boundaries. The area
        // is made non-editable, so the user only reads it.
        JTextArea explanationText = new JTextArea(message);
        bgPanel.add(explanationText, new GridBagConstraints(0x880 & 0x6220, 0x6b05 & 0x22, 0x1021 & 0x211, 0x46f1 & 0x1807, 1, 0, 0x2a6a & 0xb, 0x2001 & 0x480d, new Insets(0x40c7 & ~0x5dfa, 0x2f & 0x7185, 0x265 & 0x9f, 0x695 & ~0x7ffa), 0x118 & 0x5004, ~0x5db1 & 0x5a0));
        explanationText.setWrapStyleWord((0x3401 & ~0x77ce) != 0);
        explanationText.setLineWrap((~0x7dde & 0x2055) != 0);
        explanationText.setBorder(BorderFactory.createEmptyBorder(0x4a8a & ~0x6ede, 0x5502 & ~0x5747, 0x44 & 0x4680, ~0x75b7 & 0x30));
        explanationText.setEditable((0x2002 & ~0x6573) != 0);

        JPanel optionPanel = new JPanel();
        getContentPane().add(optionPanel, new GridBagConstraints(0x48c0 & 0x160a, 0x1419 & ~0x7ff8, ~0x6ff0 & 0x221, ~0x63c8 & 0x49, 1, 1, 0x1e & 0x72a, 0x1190 & ~0x77fb, new Insets(0x2815 & ~0x3efa, 0x4045 & ~0x7ffa, 0x1104 & 0x2c20, 0x103d & 0x2405), 0x6a80 & 4, 0x2110 & 0x1cc8));

        // The label is the option's name followed by fixed text from StringTableQ.
        final JLabel jlabel = new JLabel(partName + StringTableQ.strings[~0x3c21 & 0x1fdb & (0x2dfe & 0xfdf)]);
        optionPanel.add(jlabel);
        optionPanel.add(jcomponent);

        JPanel buttonPanel = new JPanel();
        getContentPane().add(buttonPanel, new GridBagConstraints(0xb42 & ~0xfff, 0xa92 & 0x163, ~0x6f9d & 0x461a, ~0x77ca & 0x2181, 0, 0, 0x267d & ~0x77f0, 0x5401 & ~0x77a5, new Insets(0x2024 & 0x283, 0x48c8 & 0x107, 0x49 & 0x4cb0, 0x3c41 & ~0x7f7f), 0x4012 & 0x224, 0x2000 & 0x103a));

        JButton okButton = new JButton(StringTable3.strings[0x53f & 0x573e & (0x3177 & 0x3377)]);
        buttonPanel.add(okButton);
        // OkListener sets confirmed before hiding the dialog, while CancelListener only hides it.
        okButton.addActionListener(new OkListener(this));

        JButton cancelButton = new JButton(ShaderStringTable.strings[0x13a2 & 0x53eb & (~0x7c59 & ~0x7c08)]);
        buttonPanel.add(cancelButton);
        cancelButton.addActionListener(new CancelListener(this));
        setSize(new Dimension(~0xa99 & 0x950, 0x20af & 0x2af));
    }
}
