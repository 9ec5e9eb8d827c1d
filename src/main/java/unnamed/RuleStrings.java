package unnamed;

public class RuleStrings {
    public static String[] strings;

    static {
        String[] table = new String[573];
        table[479] = "commands.generic.boolean.invalid";
        table[572] = "reducedDebugInfo";
        strings = table;
    }
}
