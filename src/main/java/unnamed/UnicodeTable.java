package unnamed;

public class UnicodeTable {
    public static String[] strings;

    static {
        String[] table = new String[600];
        table[189] = "]";
        table[190] = "[";
        table[599] = "index";
        strings = table;
    }
}
