package unnamed;

/**
 * The kind of value a Setting holds, which picks the widget that edits it and how it is saved.
 */
public enum ValueType2 {
    BOOLEAN,
    INTEGER,
    FLOAT,
    /** One of a list of named choices. */
    OPTIONS,
    KEYBIND,
    COLOR;

    /** A whole number with its bounds, as Setting.setIntValues stores it. */
    public static final ValueType2 INT_VALUES = INTEGER;
    /** A number with its bounds, as Setting.setFloatValues stores it. */
    public static final ValueType2 FLOAT_VALUES = FLOAT;
}
