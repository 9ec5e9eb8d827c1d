package unnamed;

public class BlockStrings {
    public static String[] strings;

    static {
        String[] table = new String[471];
        table[470] = "powered";
        strings = table;
    }
}
