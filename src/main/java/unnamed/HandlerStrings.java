package unnamed;

public class HandlerStrings {
    public static String[] strings;

    static {
        String[] table = new String[967];
        table[966] = "legacy_query";
        strings = table;
    }
}
