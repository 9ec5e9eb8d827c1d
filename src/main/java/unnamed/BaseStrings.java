package unnamed;

public class BaseStrings {
    public static String[] strings;

    static {
        String[] table = new String[421];
        table[21] = "";
        table[298] = "Code";
        table[420] = "LastUsed";
        strings = table;
    }
}
