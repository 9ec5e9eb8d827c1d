package unnamed;

public class StateStrings {
    public static String[] strings;

    static {
        String[] table = new String[417];
        table[416] = "enabled";
        strings = table;
    }
}
