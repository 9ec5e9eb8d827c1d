package unnamed;

public class TextData {
    public static String[] strings;

    static {
        String[] table = new String[878];
        table[129] = "SpawnEntryDeserializer";
        table[877] = "SpawnEntryDeserializer";
        strings = table;
    }
}
