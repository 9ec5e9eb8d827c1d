package unnamed;

public class PartStrings {
    public static String[] strings;

    static {
        String[] table = new String[638];
        table[172] = "head";
        table[220] = "scale";
        table[226] = "head";
        table[637] = "body";
        strings = table;
    }
}
