package unnamed;

public class LangStrings {
    public static String[] strings;

    static {
        String[] table = new String[19];
        table[18] = ".name";
        strings = table;
    }
}
