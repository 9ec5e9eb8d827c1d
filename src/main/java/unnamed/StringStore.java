package unnamed;

public class StringStore {
    public static String[] strings;

    static {
        String[] table = new String[984];
        table[309] = "enchantment.level.2";
        table[310] = "enchantment.level.3";
        table[311] = "enchantment.level.4";
        table[330] = "description";
        table[565] = "doMobLoot";
        table[983] = "gui";
        strings = table;
    }
}
