package unnamed;

public class KeyTable {
    public static String[] strings;

    static {
        String[] table = new String[695];
        table[18] = "size";
        table[19] = "distance";
        table[20] = "Village";
        table[198] = "id";
        table[252] = "Monument";
        table[575] = "Stronghold";
        table[661] = "Failed Start with id ";
        table[662] = "Skipping Start with id ";
        table[663] = "Failed Piece with id ";
        table[664] = "Skipping Piece with id ";
        table[665] = "Mineshaft";
        table[694] = "Valid";
        strings = table;
    }
}
