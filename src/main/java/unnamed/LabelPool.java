package unnamed;

public class LabelPool {
    public static String[] strings;

    static {
        String[] table = new String[618];
        table[7] = " (";
        table[21] = "";
        table[75] = ")";
        table[142] = "x";
        table[265] = "CPU: ";
        table[345] = ": ";
        table[617] = "Potion Effects Settings";
        strings = table;
    }
}
