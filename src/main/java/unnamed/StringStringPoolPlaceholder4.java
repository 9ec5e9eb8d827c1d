package unnamed;

public class StringStringPoolPlaceholder4 {
    public static String[] strings;

    static {
        String[] table = new String[71];
        table[70] = "Array";
        strings = table;
    }
}
