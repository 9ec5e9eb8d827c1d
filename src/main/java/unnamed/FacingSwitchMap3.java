package unnamed;

/**
 * Maps Direction ordinals to the case numbers 1 to 4 used in Vine. Other ordinals stay 0 and
 * reach the default branch.
 */
class FacingSwitchMap3 {

    static final int[] byIndex = new int[Direction.values().length];

    static {
        // Each entry is guarded separately, so a missing constant leaves only its own slot at 0.
        try {
            byIndex[Direction.NORTH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            byIndex[Direction.SOUTH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            byIndex[Direction.WEST.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            byIndex[Direction.EAST.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
