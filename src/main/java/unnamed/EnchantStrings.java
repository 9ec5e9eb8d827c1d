package unnamed;

public class EnchantStrings {
    public static String[] values;

    static {
        String[] table = new String[389];
        table[382] = "enchant";
        table[383] = "commands.enchant.usage";
        table[384] = "commands.enchant.noItem";
        table[385] = "commands.enchant.notFound";
        table[386] = "commands.enchant.cantEnchant";
        table[387] = "commands.enchant.cantCombine";
        table[388] = "commands.enchant.success";
        values = table;
    }
}
