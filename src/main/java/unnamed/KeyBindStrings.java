package unnamed;

public class KeyBindStrings {
    public static String[] strings;

    static {
        String[] table = new String[819];
        table[818] = "...";
        strings = table;
    }
}
