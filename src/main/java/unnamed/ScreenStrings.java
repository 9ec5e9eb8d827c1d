package unnamed;

public class ScreenStrings {
    public static String[] strings;

    static {
        String[] table = new String[462];
        table[453] = "dd.MM.yyyy HH:mm:ss";
        table[454] = "§cHey §f";
        table[455] = "§c!";
        table[456] = "§7Date: §f";
        table[457] = "§7Reason: §f";
        table[458] = "§7The game will close in §f";
        table[459] = "§7 seconds.";
        table[460] = "§7If you think this is a mistake,";
        table[461] = "§7please contact the support team.";
        strings = table;
    }
}
