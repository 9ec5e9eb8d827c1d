package unnamed;

public class StringData {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[979];
        table[70] = "r.";
        table[368] = "O";
        table[474] = ":";
        table[617] = "client:attack";
        table[978] = "client:follow";
        strings = table;
        values = table;
    }
}
