package unnamed;

public class ModelStrings {
    public static String[] strings;

    static {
        String[] table = new String[657];
        table[654] = "minecraft:blocks/grass_top";
        table[655] = "minecraft:blocks/snow";
        table[656] = "minecraft:blocks/mycelium_top";
        strings = table;
    }
}
