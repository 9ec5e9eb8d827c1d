package unnamed;

public class TypeKeys {
    public static String[] strings;

    static {
        String[] table = new String[172];
        table[93] = "Bl";
        table[171] = "TypeKeys_171";
        strings = table;
    }
}
