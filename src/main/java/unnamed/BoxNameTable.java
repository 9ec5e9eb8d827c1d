package unnamed;

public class BoxNameTable {
    public static String[] strings;

    static {
        String[] table = new String[19];
        table[15] = "main";
        table[16] = "nose";
        table[17] = "ear1";
        table[18] = "ear2";
        strings = table;
    }
}
