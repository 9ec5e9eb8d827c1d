package unnamed;

public class Literals {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[524];
        table[19] = "distance";
        table[306] = "of.options.qualityTitle";
        table[517] = "time";
        table[519] = "set";
        table[523] = "add";
        strings = table;
        values = table;
    }
}
