package unnamed;

public class y {
    public static String[] q;

    static {
        String[] table = new String[586];
        table[206] = "Template error";
        table[583] = "Unknown map";
        table[584] = "Scaling at 1:";
        table[585] = "(Level ";
        q = table;
    }
}
