package unnamed;

public class PrefixStrings {
    public static String[] values;

    static {
        String[] table = new String[302];
        table[301] = "(";
        values = table;
    }
}
