package unnamed;

public class HudStrings {
    public static String[] strings;

    static {
        String[] table = new String[873];
        table[198] = "index";
        table[253] = "json";
        table[599] = "port";
        table[609] = "Scoreboard";
        table[610] = "Scoreboard Settings";
        table[611] = "Show Numbers";
        table[612] = "Border Color";
        table[613] = "preview";
        table[614] = "Scoreboard";
        table[615] = " ";
        table[616] = "Player";
        table[617] = "Score";
        table[641] = "modules";
        table[642] = "enabled";
        table[643] = "x";
        table[644] = "y";
        table[645] = "anchor";
        table[868] = "Colors";
        table[869] = "Colors Settings";
        table[870] = "Enabled";
        table[871] = "Opacity";
        table[872] = "Shadow";
        strings = table;
    }
}
