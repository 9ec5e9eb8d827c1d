package unnamed;

public class WordPool {
    public static String[] values;

    static {
        String[] table = new String[616];
        table[615] = "CaveSpider";
        values = table;
    }
}
