package unnamed;

public class PlayerEntryStrings {
    public static String[] strings;

    static {
        String[] table = new String[660];
        table[656] = "latency";
        table[657] = "gameMode";
        table[658] = "profile";
        table[659] = "displayName";
        strings = table;
    }
}
