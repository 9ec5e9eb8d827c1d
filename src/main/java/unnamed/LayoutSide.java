package unnamed;

/**
 * Where along its bar a FlowLayout puts a component: from the start, around the middle, or from
 * the end.
 */
public enum LayoutSide {
    START,
    CENTER,
    END
}
