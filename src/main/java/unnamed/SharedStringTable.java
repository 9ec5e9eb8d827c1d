package unnamed;

public class SharedStringTable {
    public static String[] strings;

    static {
        String[] table = new String[653];
        table[650] = "client";
        table[651] = "overlay";
        table[652] = "Value";
        strings = table;
    }
}
