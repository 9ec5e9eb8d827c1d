/*
 * Builds a lookup from Direction ordinal to a small case number, filled once when the class loads.
 */
package unnamed;

class HorizontalFacingMap {

    /**
     * Maps a Direction ordinal to 1..4 for switch use, while unlisted directions stay 0.
     */
    static final int[] horizontalFacingMap = new int[Direction.values().length];

    static {
        // Each entry has its own try, so a NoSuchFieldError for one constant leaves just that slot
        // at 0.
        try {
            horizontalFacingMap[Direction.SOUTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            horizontalFacingMap[Direction.NORTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            horizontalFacingMap[Direction.WEST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            horizontalFacingMap[Direction.EAST.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
