package unnamed;

public class ExtraStrings {
    public static String[] strings;

    static {
        String[] table = new String[973];
        table[972] = "Position";
        strings = table;
    }
}
