package unnamed;

public class SuffixStrings {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[320];
        table[75] = "SuffixStrings_75";
        table[319] = "SuffixStrings_319";
        strings = table;
        values = table;
    }
}
