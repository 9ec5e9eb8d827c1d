package unnamed;

public class SetBlockStrings {
    public static String[] strings;

    static {
        String[] table = new String[831];
        table[408] = "enchantment.damage.";
        table[409] = "all";
        table[410] = "undead";
        table[411] = "arthropods";
        table[668] = "setblock";
        table[669] = "commands.setblock.usage";
        table[670] = "commands.setblock.outOfWorld";
        table[671] = "commands.setblock.tagError";
        table[672] = "destroy";
        table[673] = "commands.setblock.success";
        table[674] = "keep";
        table[675] = "commands.setblock.noChange";
        table[830] = "arrowKnockback";
        strings = table;
    }
}
