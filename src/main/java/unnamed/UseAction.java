package unnamed;

/**
 * How a held item is used over time: the animation while the use button is held, and whether
 * the use ends by itself (eating, drinking) or when the button is released (blocking, drawing a
 * bow).
 */
public enum UseAction {
    NONE,
    EAT,
    DRINK,
    BLOCK,
    BOW;
}
