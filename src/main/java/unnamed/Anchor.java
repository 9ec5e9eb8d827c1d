package unnamed;

/**
 * A point of the scaled screen that a HUD element is placed from, as fractions of the screen's
 * width and height: the corners, the middles of the edges and the centre. A module is re-anchored
 * to the nearest of these when it is dragged.
 */
public enum Anchor {
    TOP_LEFT(0.0F, 0.0F),
    TOP_CENTER(0.5F, 0.0F),
    TOP_RIGHT(1.0F, 0.0F),
    MIDDLE_LEFT(0.0F, 0.5F),
    CENTER(0.5F, 0.5F),
    MIDDLE_RIGHT(1.0F, 0.5F),
    BOTTOM_LEFT(0.0F, 1.0F),
    BOTTOM_CENTER(0.5F, 1.0F),
    BOTTOM_RIGHT(1.0F, 1.0F);

    /** Where an element with no place of its own starts. */
    public static final Anchor DEFAULT = TOP_LEFT;
    /** The middle of the right edge, where the scoreboard stands. */
    public static final Anchor SCOREBOARD = MIDDLE_RIGHT;
    /** The middle of the left edge, where the key states are listed. */
    public static final Anchor KEYBIND_STATUS = MIDDLE_LEFT;
    /** The top right corner, where the potion effects stand. */
    public static final Anchor EFFECTS = TOP_RIGHT;

    private final float fractionX;
    private final float fractionY;

    Anchor(float fractionX, float fractionY) {
        this.fractionX = fractionX;
        this.fractionY = fractionY;
    }

    /** The anchor's x on a screen of the given scaled width. */
    public int getX(int screenWidth) {
        return (int)(screenWidth * this.fractionX);
    }

    /** The anchor's y on a screen of the given scaled height. */
    public int getY(int screenHeight) {
        return (int)(screenHeight * this.fractionY);
    }

    public int resolveX(int screenWidth) {
        return this.getX(screenWidth);
    }

    public int resolveY(int screenHeight) {
        return this.getY(screenHeight);
    }
}
