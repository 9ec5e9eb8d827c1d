package unnamed;

public class OptionStrings {
    public static String[] strings;

    static {
        String[] table = new String[929];
        table[928] = "Textures";
        strings = table;
    }
}
