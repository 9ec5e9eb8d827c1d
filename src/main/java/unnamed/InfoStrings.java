package unnamed;

public class InfoStrings {
    public static String[] strings;

    static {
        String[] table = new String[942];
        table[453] = "Decimals";
        table[454] = "Unit";
        table[456] = "%.";
        table[457] = "Current Player";
        table[851] = "Show Background";
        table[938] = "Speed";
        table[939] = "Speed Settings";
        table[940] = "m/s";
        table[941] = "km/h";
        strings = table;
    }
}
