package unnamed;

public class ProfilerStrings {
    public static String[] values;

    static {
        String[] table = new String[485];
        table[484] = "travel";
        values = table;
    }
}
