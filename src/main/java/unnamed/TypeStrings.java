package unnamed;

public class TypeStrings {
    public static String[] strings;

    static {
        String[] table = new String[607];
        table[599] = "generator.";
        table[600] = ".info";
        table[601] = "flat";
        table[602] = "largeBiomes";
        table[603] = "amplified";
        table[604] = "customized";
        table[605] = "debug_all_block_states";
        table[606] = "default_1_1";
        strings = table;
    }
}
