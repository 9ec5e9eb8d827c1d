package unnamed;

public class BoxStrings {
    public static String[] strings;

    static {
        String[] table = new String[856];
        table[854] = "Body";
        table[855] = "Hat brim";
        strings = table;
    }
}
