package unnamed;

public class ModeStrings {
    public static String[] strings;

    static {
        String[] table = new String[1014];
        table[877] = "fillcommand";
        table[1013] = "ModeStrings_1013";
        strings = table;
    }
}
