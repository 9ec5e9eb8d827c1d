package unnamed;

public class CurveStrings {
    public static String[] values;

    static {
        String[] table = new String[832];
        table[831] = "lvl";
        values = table;
    }
}
