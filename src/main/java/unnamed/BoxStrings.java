package unnamed;

public class BoxStrings {
    public static String[] strings;

    static {
        String[] table = new String[856];
        table[854] = "body";
        table[855] = "brim";
        strings = table;
    }
}
