package unnamed;

public class NibbleArrayText {
    public static String[] strings;

    static {
        String[] table = new String[434];
        table[433] = "A nibble array must hold 2048 bytes, got: ";
        strings = table;
    }
}
