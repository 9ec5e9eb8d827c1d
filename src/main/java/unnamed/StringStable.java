package unnamed;

public class StringStable {
    public static String[] q;

    static {
        String[] table = new String[444];
        table[443] = "StringStable_443";
        q = table;
    }
}
