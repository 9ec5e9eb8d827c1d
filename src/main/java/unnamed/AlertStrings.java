package unnamed;

public class AlertStrings {
    public static String[] strings;

    static {
        String[] table = new String[421];
        table[399] = "Keyword Alert";
        table[400] = "@here";
        table[401] = "admin";
        table[402] = "mod";
        table[403] = "staff";
        table[404] = "help";
        table[405] = "report";
        table[406] = "ban";
        table[407] = "kick";
        table[408] = "mute";
        table[409] = "hack";
        table[410] = "cheat";
        table[411] = "scam";
        table[412] = "trade";
        table[413] = "party";
        table[414] = "duel";
        table[415] = "invite";
        table[416] = "Sound";
        table[417] = "Chat";
        table[418] = "Title";
        table[419] = "None";
        table[420] = "Alert Mode";
        strings = table;
    }
}
