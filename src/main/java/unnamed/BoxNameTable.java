package unnamed;

public class BoxNameTable {
    public static String[] strings;

    static {
        String[] table = new String[19];
        table[15] = "nose";
        table[16] = "mouth";
        table[17] = "ear_left";
        table[18] = "ear_right";
        strings = table;
    }
}
