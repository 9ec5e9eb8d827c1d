package unnamed;

public class StringBank {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[699];
        table[21] = "";
        table[75] = " bytes)";
        table[121] = "#  ";
        table[125] = "  #";
        table[147] = " # ";
        table[159] = "# #";
        table[180] = "## ";
        table[308] = ".png";
        table[332] = "XXX";
        table[336] = "# ";
        table[474] = ":";
        table[586] = "#X#";
        table[587] = "##";
        table[698] = "textures/entity/slime/magmacube.png";
        strings = table;
        values = table;
    }
}
