package unnamed;

public class WordListStrings {
    public static String[] strings;

    static {
        String[] table = new String[542];
        table[541] = "swift silent brave quick calm bright dark lucky";
        strings = table;
    }
}
