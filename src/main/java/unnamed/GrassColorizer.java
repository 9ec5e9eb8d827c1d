package unnamed;

/**
 * Grass colours by temperature and humidity, read from a 256x256 colour map that SoundReloader
 * loads from the resource pack.
 */
public class GrassColorizer {

    private static int[] colorMap = new int[65536];

    public static void setColorMap(int[] colors) {
        // The given array replaces the map by reference. It should hold 65536 entries.
        colorMap = colors;
    }

    // Looks up the 256x256 colour map; humidity is scaled by temperature first
    public static int getGrassColor(double temperature, double humidity) {
        humidity = humidity * temperature;
        int column = (int) ((1.0D - temperature) * 255.0D);
        int row = (int) ((1.0D - humidity) * 255.0D);
        // Both inputs must stay within 0..1, or the index leaves the array.
        return colorMap[row << 8 | column];
    }
}
