package unnamed;

public class ThirdStringTable {
    public static String[] strings;

    static {
        String[] table = new String[661];
        table[660] = "stage";
        strings = table;
    }
}
