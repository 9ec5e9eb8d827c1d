package unnamed;

public class NameTable {
    public static String[] entries;
    public static String[] strings;

    static {
        String[] table = new String[971];
        table[6] = "/";
        table[37] = "up";
        table[77] = " ";
        table[127] = "top";
        table[129] = "bottom";
        table[172] = "sides";
        table[182] = "mcpatcher/";
        table[308] = ".png";
        table[425] = "north";
        table[426] = "east";
        table[427] = "south";
        table[428] = "west";
        table[809] = "Fortress";
        table[970] = "down";
        entries = table;
        strings = table;
    }
}
