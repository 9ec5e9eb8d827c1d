package unnamed;

public class IdTable {
    public static String[] strings;

    static {
        String[] table = new String[999];
        table[998] = "IdTable_998";
        strings = table;
    }
}
