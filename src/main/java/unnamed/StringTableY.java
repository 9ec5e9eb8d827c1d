package unnamed;

public class StringTableY {
    public static String[] strings;

    static {
        String[] table = new String[989];
        table[207] = "Weapon modifier";
        table[356] = "translucent";
        table[367] = "Not connected";
        table[379] = " entries: ";
        table[703] = "options.languageWarning";
        table[831] = "lvl";
        table[988] = " / ";
        strings = table;
    }
}
