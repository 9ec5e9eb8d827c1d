package unnamed;

public class ChunkStringTable {
    public static String[] strings;

    static {
        String[] table = new String[156];
        table[155] = "Player {} is already in chunk {}, {}";
        strings = table;
    }
}
