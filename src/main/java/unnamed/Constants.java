package unnamed;

public class Constants {

    private static int[] colorMap = new int[65536];

    public static int getDefaultColor() {
        return 8431445;
    }

    public static void setColorMap(int[] colors) {
        // The given array replaces the map by reference. It should hold 65536 entries.
        colorMap = colors;
    }

    public static int getMesaColor() {
        return 4764952;
    }

    // Looks up the 256x256 colour map; humidity is scaled by temperature first
    public static int getColor(double temperature, double humidity) {
        humidity = humidity * temperature;
        int column = (int) ((1.0D - temperature) * 255.0D);
        int row = (int) ((1.0D - humidity) * 255.0D);
        // Both inputs must stay within 0..1, or the index leaves the array. Temperature 1 with
        // humidity 1 gives index 0.
        return colorMap[row << 8 | column];
    }

    /** The vine's item and base colour: the same default the leaves block gives. */
    public static int getVineValue() {
        return getDefaultColor();
    }

    public static int getSwampColor() {
        return 6396257;
    }

    /** Fallback of the variant-1 (SWAMP_TINTED) sampler: the same value the leaves block gives that variant. */
    public static int defaultLowerColor() {
        return getSwampColor();
    }

    /** Fallback of the variant-2 (PLAIN_TINTED) sampler: the same value the leaves block gives that variant. */
    public static int defaultUpperColor() {
        return getDefaultColor();
    }

}
