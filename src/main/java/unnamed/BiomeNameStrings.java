package unnamed;

public class BiomeNameStrings {
    public static String[] strings;

    static {
        String[] table = new String[398];
        table[397] = "BiomeNameStrings_397";
        strings = table;
    }
}
