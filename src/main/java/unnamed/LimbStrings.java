package unnamed;

public class LimbStrings {
    public static String[] strings;

    static {
        String[] table = new String[16];
        table[15] = "main";
        strings = table;
    }
}
