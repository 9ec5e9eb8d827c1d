package unnamed;

public class SectionStrings {
    public static String[] values;

    static {
        String[] table = new String[447];
        table[446] = "headTurn";
        values = table;
    }
}
