package unnamed;

public class WidgetStringTable {
    public static String[] strings;

    static {
        String[] table = new String[554];
        table[551] = "Chroma";
        table[552] = "Opacity";
        table[553] = "#%02x%02x%02x";
        strings = table;
    }
}
