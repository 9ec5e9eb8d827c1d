package unnamed;

public class ReportStrings {
    public static String[] strings;

    static {
        String[] table = new String[536];
        table[532] = "Unknown";
        table[533] = "Release";
        table[534] = "Snapshot";
        table[535] = "%d (%s)";
        strings = table;
    }
}
