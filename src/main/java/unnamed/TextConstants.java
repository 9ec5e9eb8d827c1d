package unnamed;

public class TextConstants {
    public static String[] strings;

    static {
        String[] table = new String[989];
        table[988] = " / ";
        strings = table;
    }
}
