package unnamed;

public class StringPoolO {
    public static String[] strings;

    static {
        String[] table = new String[803];
        table[802] = "Login";
        strings = table;
    }
}
