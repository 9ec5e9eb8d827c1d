package unnamed;

public class EnchantNameStrings {
    public static String[] strings;

    static {
        String[] table = new String[227];
        table[226] = "arrowFire";
        strings = table;
    }
}
