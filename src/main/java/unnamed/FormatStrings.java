package unnamed;

public class FormatStrings {
    public static String[] strings;

    static {
        String[] table = new String[637];
        table[88] = "General Options";
        table[323] = "f";
        table[636] = "Text Shadow";
        strings = table;
    }
}
