package unnamed;

public class NameStrings {
    public static String[] strings;

    static {
        String[] table = new String[824];
        table[823] = "container.minecart";
        strings = table;
    }
}
