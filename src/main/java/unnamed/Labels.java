package unnamed;

public class Labels {
    public static String[] values;

    static {
        String[] table = new String[475];
        table[75] = " > 32";
        table[119] = "pathfind";
        table[474] = "commands.generic.num.invalid";
        values = table;
    }
}
