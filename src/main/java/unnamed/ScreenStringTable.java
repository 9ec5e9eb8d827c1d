package unnamed;

public class ScreenStringTable {
    public static String[] strings;

    static {
        String[] table = new String[383];
        table[380] = "back.png";
        table[381] = "move.png";
        table[382] = "settings.png";
        strings = table;
    }
}
