package unnamed;

public class TileEntityPistonKeys {
    public static String[] STRINGS;

    static {
        String[] table = new String[648];
        table[638] = "Invalid block ID: ";
        table[639] = "Block not found for name: ";
        table[640] = "Invalid block spec: ";
        table[641] = "Property not found: ";
        table[642] = ", block: ";
        table[643] = "Property value not found: ";
        table[644] = ", property: ";
        table[645] = "Invalid block name: ";
        table[646] = "frozenocean";
        table[647] = "Invalid number: ";
        STRINGS = table;
    }
}
