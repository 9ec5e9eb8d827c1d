package unnamed;

public class ChatStringTable {
    public static String[] strings;

    static {
        String[] table = new String[744];
        table[104] = "tell";
        table[739] = "msg";
        table[740] = "commands.message.usage";
        table[741] = "commands.message.sameTarget";
        table[742] = "commands.message.display.incoming";
        table[743] = "commands.message.display.outgoing";
        strings = table;
    }
}
