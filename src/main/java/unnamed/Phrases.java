package unnamed;

public class Phrases {
    public static String[] values;

    static {
        String[] table = new String[913];
        table[4] = "damage";
        table[104] = "L";
        table[912] = "l";
        values = table;
    }
}
