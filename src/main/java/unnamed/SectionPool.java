package unnamed;

public class SectionPool {
    public static String[] strings;

    static {
        String[] table = new String[82];
        table[81] = "SectionPool_81";
        strings = table;
    }
}
