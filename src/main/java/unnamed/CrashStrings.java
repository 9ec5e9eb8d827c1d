package unnamed;

public class CrashStrings {
    public static String[] strings;

    static {
        String[] table = new String[212];
        table[207] = "Adding item to inventory";
        table[208] = "Item being added";
        table[209] = "Item ID";
        table[210] = "Item data";
        table[211] = "Item name";
        strings = table;
    }
}
