package unnamed;

public class FuelCartStrings {
    public static String[] strings;

    static {
        String[] table = new String[193];
        table[190] = "PushX";
        table[191] = "PushZ";
        table[192] = "Fuel";
        strings = table;
    }
}
