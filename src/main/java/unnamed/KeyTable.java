package unnamed;

public class KeyTable {
    public static String[] strings;

    static {
        String[] table = new String[695];
        table[18] = "size";
        table[19] = "distance";
        table[20] = "Village";
        table[198] = "id";
        table[575] = "Stronghold";
        table[694] = "Valid";
        strings = table;
    }
}
