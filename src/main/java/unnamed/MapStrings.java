package unnamed;

public class MapStrings {
    public static String[] values;

    static {
        String[] table = new String[128];
        table[127] = "frame-";
        values = table;
    }
}
