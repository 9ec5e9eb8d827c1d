package unnamed;

public class ExtraStringTable {
    public static String[] strings;

    static {
        String[] table = new String[886];
        table[15] = "shield";
        table[46] = "_";
        table[232] = "tick";
        table[342] = "remove";
        table[416] = "Owner";
        table[867] = "minecraft:brewing_stand";
        table[885] = "Saddle";
        strings = table;
    }
}
