package unnamed;

public class Names {
    public static String[] strings;

    static {
        String[] table = new String[289];
        table[288] = "Coordinates";
        strings = table;
    }
}
