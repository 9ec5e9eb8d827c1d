package unnamed;

public class LiteralTable {
    public static String[] strings;

    static {
        String[] table = new String[568];
        table[567] = "naturalRegeneration";
        strings = table;
    }
}
