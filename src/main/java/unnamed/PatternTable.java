package unnamed;

public class PatternTable {
    public static String[] values;

    static {
        String[] table = new String[267];
        table[266] = "~#~";
        values = table;
    }
}
