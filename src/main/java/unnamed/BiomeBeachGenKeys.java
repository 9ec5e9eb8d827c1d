package unnamed;

public class BiomeBeachGenKeys {
    public static String[] STRINGS;

    static {
        String[] table = new String[733];
        table[732] = "-";
        STRINGS = table;
    }
}
