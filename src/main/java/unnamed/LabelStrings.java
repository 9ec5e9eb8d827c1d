package unnamed;

public class LabelStrings {
    public static String[] strings;

    static {
        String[] table = new String[929];
        table[617] = "General Options";
        table[629] = "Sounds";
        table[928] = "Auto";
        strings = table;
    }
}
