package unnamed;

public class SuffixStrings {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[320];
        table[75] = ")";
        table[319] = "%";
        strings = table;
        values = table;
    }
}
