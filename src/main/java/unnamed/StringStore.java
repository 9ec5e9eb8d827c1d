package unnamed;

public class StringStore {
    public static String[] strings;

    static {
        String[] table = new String[984];
        table[309] = "playerlist.ping";
        table[310] = "playerlist.gamemode";
        table[311] = "playerlist.team";
        table[330] = "description";
        table[565] = "doMobLoot";
        table[983] = "gui";
        strings = table;
    }
}
