package unnamed;

public class SecondStringTable {
    public static String[] strings;

    static {
        String[] table = new String[570];
        table[129] = "variant";
        table[569] = "tile_entity_type";
        strings = table;
    }
}
