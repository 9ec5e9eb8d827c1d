package unnamed;

public class StringTable7 {
    public static String[] strings;

    static {
        String[] table = new String[597];
        table[596] = "tech20.desc";
        strings = table;
    }
}
