package unnamed;

public class StatusPool {
    public static String[] strings;

    static {
        String[] table = new String[187];
        table[185] = "Motd";
        table[186] = "Motd";
        strings = table;
    }
}
