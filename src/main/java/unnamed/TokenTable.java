package unnamed;

public class TokenTable {
    public static String[] entries;

    static {
        String[] table = new String[733];
        table[124] = "width";
        table[125] = "height";
        table[227] = "all";
        table[572] = "faces";
        table[732] = "-";
        entries = table;
    }
}
