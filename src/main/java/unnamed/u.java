package unnamed;

public class u {
    public static String[] q;

    static {
        String[] table = new String[847];
        table[6] = ", should be: ";
        table[51] = "experience";
        table[382] = "container.enchant";
        table[396] = "Error parsing: %s: %s";
        table[397] = "Invalid index %d requested for %s";
        table[398] = "Error while parsing: %s";
        table[455] = "blocks";
        table[846] = " is not a valid side for a vine";
        q = table;
    }
}
