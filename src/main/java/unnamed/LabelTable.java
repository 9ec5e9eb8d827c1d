package unnamed;

public class LabelTable {
    public static String[] strings;

    static {
        String[] table = new String[983];
        table[181] = "[%value% ";
        table[977] = "x0";
        table[978] = "y0";
        table[979] = "z0";
        table[980] = "x1";
        table[981] = "y1";
        table[982] = "z1";
        strings = table;
    }
}
