package unnamed;

public class HillsSuffixStrings {
    public static String[] strings;

    static {
        String[] table = new String[107];
        table[106] = " M";
        strings = table;
    }
}
