package unnamed;

public class StringTable6 {
    public static String[] strings;

    static {
        String[] table = new String[320];
        table[319] = "v";
        strings = table;
    }
}
