package unnamed;

public class LiteralPool {
    public static String[] values;

    static {
        String[] table = new String[789];
        table[28] = "- ";
        table[193] = "Item";
        table[313] = "Skeleton";
        table[314] = "Zombie";
        table[315] = "Spider";
        table[529] = "gui.back";
        table[563] = "Version: ";
        table[655] = "Witch";
        table[788] = "Minecart";
        values = table;
    }
}
