package unnamed;

public class CommandStrings {
    public static String[] strings;

    static {
        String[] table = new String[739];
        table[13] = ".";
        table[21] = "";
        table[44] = "arrowInfinite";
        table[77] = " ";
        table[78] = "0";
        table[105] = "help";
        table[120] = "arrowDamage";
        table[142] = "x";
        table[144] = "y";
        table[146] = "z";
        table[192] = "summon";
        table[193] = "commands.summon.usage";
        table[194] = "commands.summon.outOfWorld";
        table[195] = "LightningBolt";
        table[196] = "commands.summon.success";
        table[197] = "commands.summon.tagError";
        table[198] = "id";
        table[199] = "commands.summon.failed";
        table[200] = "Riding";
        table[203] = ", ";
        table[383] = "power";
        table[430] = "blockdata";
        table[431] = "commands.blockdata.usage";
        table[432] = "commands.blockdata.outOfWorld";
        table[433] = "commands.blockdata.notValid";
        table[434] = "commands.blockdata.tagError";
        table[435] = "commands.blockdata.failed";
        table[436] = "commands.blockdata.success";
        table[465] = "commands.help.usage";
        table[466] = "commands.help.header";
        table[467] = "commands.help.footer";
        table[733] = "gamemode";
        table[734] = "commands.gamemode.usage";
        table[735] = "gameMode.changed";
        table[736] = "commands.gamemode.success.other";
        table[737] = "commands.gamemode.success.self";
        table[738] = "sp";
        strings = table;
    }
}
