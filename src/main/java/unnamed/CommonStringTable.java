package unnamed;

public class CommonStringTable {
    public static String[] strings;

    static {
        String[] table = new String[685];
        table[21] = "";
        table[53] = "kick";
        table[54] = "commands.kick.usage";
        table[55] = "commands.kick.notFound";
        table[56] = "Kicked by an operator.";
        table[57] = "commands.kick.success";
        table[77] = " ";
        table[78] = "0";
        table[332] = "*";
        table[345] = ": ";
        table[377] = "me";
        table[378] = "commands.me.usage";
        table[379] = "chat.type.emote";
        table[447] = "Sender name";
        table[464] = "[";
        table[480] = "CustomName";
        table[523] = "add";
        table[684] = "sendCommandFeedback";
        strings = table;
    }
}
