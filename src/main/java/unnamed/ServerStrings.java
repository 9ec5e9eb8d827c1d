package unnamed;

public class ServerStrings {
    public static String[] strings;

    static {
        String[] table = new String[85];
        table[84] = "thorns";
        strings = table;
    }
}
