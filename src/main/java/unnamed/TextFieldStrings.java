package unnamed;

public class TextFieldStrings {
    public static String[] strings;

    static {
        String[] table = new String[22];
        table[21] = "";
        strings = table;
    }
}
