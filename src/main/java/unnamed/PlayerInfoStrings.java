package unnamed;

public class PlayerInfoStrings {
    public static String[] strings;

    static {
        String[] table = new String[856];
        table[854] = "PlayerInfoStrings_854";
        table[855] = "PlayerInfoStrings_855";
        strings = table;
    }
}
