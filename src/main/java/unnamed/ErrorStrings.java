package unnamed;

public class ErrorStrings {
    public static String[] strings;

    static {
        String[] table = new String[463];
        table[459] = "commands.generic.permission";
        table[460] = "commands.generic.usage";
        table[461] = "commands.generic.exception";
        table[462] = "Couldn't process command: '";
        strings = table;
    }
}
