package unnamed;

public class StringTableLabels {
    public static String[] strings;

    static {
        String[] table = new String[569];
        table[78] = "Outline";
        table[567] = "color";
        table[568] = "width";
        strings = table;
    }
}
