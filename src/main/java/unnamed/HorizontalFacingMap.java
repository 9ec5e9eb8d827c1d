package unnamed;

class HorizontalFacingMap {

    /**
     * Maps a Direction2 ordinal to 1..4 for switch use, while unlisted directions stay 0.
     */
    static final int[] horizontalFacingMap = new int[Direction2.values().length];

    static {
        // Each entry is guarded separately so that one missing constant leaves only its own slot
        // at 0.
        try {
            horizontalFacingMap[Direction2.SOUTH.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            horizontalFacingMap[Direction2.NORTH.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            horizontalFacingMap[Direction2.WEST.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            horizontalFacingMap[Direction2.EAST.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }

}
