package unnamed;

public class BiomeSuffixStrings {
    public static String[] strings;

    static {
        String[] table = new String[559];
        table[101] = " M";
        table[558] = " Plateau";
        strings = table;
    }
}
