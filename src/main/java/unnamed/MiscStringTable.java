package unnamed;

public class MiscStringTable {
    public static String[] strings;

    static {
        String[] table = new String[17];
        table[16] = "snowy";
        strings = table;
    }
}
