package unnamed;

/**
 * The direction in which a FlowLayout places its components.
 */
public enum LayoutOrientation {
    HORIZONTAL,
    VERTICAL
}
