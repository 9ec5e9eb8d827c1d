package unnamed;

public class StringTable8 {
    public static String[] strings;

    static {
        String[] table = new String[570];
        table[569] = "showDeathMessages";
        strings = table;
    }
}
