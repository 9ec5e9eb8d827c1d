package unnamed;

public class MessageStrings {
    public static String[] strings;

    static {
        String[] table = new String[596];
        table[493] = "Dispenser";
        table[595] = "Unsupported mob type for TemptGoal";
        strings = table;
    }
}
