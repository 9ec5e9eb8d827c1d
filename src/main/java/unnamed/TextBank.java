package unnamed;

public class TextBank {
    public static String[] strings;

    static {
        String[] table = new String[464];
        table[460] = "foodLevel";
        table[461] = "foodTickTimer";
        table[462] = "foodSaturationLevel";
        table[463] = "foodExhaustionLevel";
        strings = table;
    }
}
