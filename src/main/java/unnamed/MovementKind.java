package unnamed;

/**
 * Which world border fields a border packet carries. It is sent by ordinal, in the order the
 * packet handles the kinds.
 */
public enum MovementKind {
    SIZE,
    TRANSITION,
    CENTER,
    WARNING_TIME,
    WARNING_BLOCKS,
    INITIALIZE;

    // The names the border listener sends under.
    public static final MovementKind SET_SIZE = SIZE;
    public static final MovementKind LERP_SIZE = TRANSITION;
    public static final MovementKind SET_CENTER = CENTER;
    public static final MovementKind SET_WARNING_TIME = WARNING_TIME;
    public static final MovementKind SET_WARNING_BLOCKS = WARNING_BLOCKS;
}
