package unnamed;

public class WingStrings {
    public static String[] strings;

    static {
        String[] table = new String[568];
        table[567] = "WingStrings_567";
        strings = table;
    }
}
