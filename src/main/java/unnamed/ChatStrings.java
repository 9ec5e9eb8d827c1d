package unnamed;

public class ChatStrings {
    public static String[] strings;

    static {
        String[] table = new String[708];
        table[432] = " / ";
        table[704] = "Chat Filter";
        table[705] = "^\\[Filter\\] (?<name>.*)$";
        table[706] = ": ";
        table[707] = "§7[Filtered] §r";
        strings = table;
    }
}
