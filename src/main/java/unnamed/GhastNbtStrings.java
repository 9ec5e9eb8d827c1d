package unnamed;

public class GhastNbtStrings {
    public static String[] strings;

    static {
        String[] table = new String[655];
        table[654] = "ExplosionPower";
        strings = table;
    }
}
