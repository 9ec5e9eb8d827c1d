package unnamed;

public class TagStrings {
    public static String[] strings;

    static {
        String[] table = new String[436];
        table[416] = "Owner";
        table[435] = "Rot";
        strings = table;
    }
}
