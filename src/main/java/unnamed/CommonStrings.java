package unnamed;

public class CommonStrings {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[925];
        table[3] = "]";
        table[21] = "";
        table[77] = " ";
        table[81] = "fireball";
        table[91] = "'";
        table[110] = "mob.endermen.stare";
        table[142] = "x";
        table[146] = "z";
        table[200] = "Menu";
        table[203] = ", ";
        table[249] = "default";
        table[302] = "Player";
        table[345] = ": ";
        table[354] = "false";
        table[358] = "true";
        table[385] = "AES";
        table[415] = "color";
        table[417] = "random.pop";
        table[418] = "Config";
        table[419] = "Settings";
        table[420] = "Value";
        table[594] = "DIM-1";
        table[595] = "Nether";
        table[599] = "value";
        table[672] = "destroy";
        table[674] = "keep";
        table[869] = "fill";
        table[870] = "commands.fill.usage";
        table[871] = "commands.fill.tooManyBlocks";
        table[872] = "commands.fill.outOfWorld";
        table[873] = "commands.fill.tagError";
        table[874] = "outline";
        table[875] = "hollow";
        table[876] = "commands.fill.failed";
        table[877] = "commands.fill.success";
        table[923] = "a";
        table[924] = "c";
        strings = table;
        values = table;
    }
}
