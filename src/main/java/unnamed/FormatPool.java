package unnamed;

public class FormatPool {
    public static String[] strings;

    static {
        String[] table = new String[440];
        table[421] = "XYZ: ";
        table[422] = "Facing: ";
        table[423] = "Facing: ";
        table[424] = "Chunks: ";
        table[425] = ", ";
        table[426] = "Block: %d %d %d";
        table[427] = "Chunk: %d %d %d in %d %d %d";
        table[428] = "Biome: ";
        table[429] = "Light: ";
        table[430] = " sky, ";
        table[431] = " block)";
        table[432] = "Local Difficulty: %.2f (Day %d)";
        table[433] = "Chat lines: ";
        table[434] = "Looking at: %d %d %d";
        table[435] = "% used (";
        table[436] = "MB of ";
        table[437] = "MB)";
        table[438] = "Java: %s %dbit";
        table[439] = "Display: ";
        strings = table;
    }
}
