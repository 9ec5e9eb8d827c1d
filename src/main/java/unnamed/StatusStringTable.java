package unnamed;

public class StatusStringTable {
    public static String[] strings;

    static {
        String[] table = new String[22];
        table[21] = "Particles: ";
        strings = table;
    }
}
