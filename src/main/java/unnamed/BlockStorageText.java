package unnamed;

public class BlockStorageText {
    public static String[] strings;

    static {
        String[] table = new String[780];
        table[779] = "Block state index out of range";
        strings = table;
    }
}
