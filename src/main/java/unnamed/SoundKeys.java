package unnamed;

public class SoundKeys {
    public static String[] strings;

    static {
        String[] table = new String[882];
        table[881] = "random.door_close";
        strings = table;
    }
}
