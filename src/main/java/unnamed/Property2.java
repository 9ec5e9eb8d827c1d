package unnamed;

/**
 * A named config option whose value is kept as a string and changed through a prompt window.
 */
interface Property2 {

    String getName();

    String getValue();

    void setValue(String value);

    /** The value in its typed form, such as a Boolean for a check box option. */
    Object getOptionValue();

    /** Shows a window allowing the user to change the value. */
    void prompt();
}
