package unnamed;

public class IconPathStrings {
    public static String[] strings;

    static {
        String[] table = new String[534];
        table[533] = "client/common/icons/";
        strings = table;
    }
}
