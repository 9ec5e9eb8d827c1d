package unnamed;

public class Texts {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[925];
        table[36] = "Node is already in a heap";
        table[48] = "commands.generic.player.notFound";
        table[77] = " ";
        table[172] = "Border";
        table[345] = ": ";
        table[395] = "%.1f";
        table[470] = "StringBuffer";
        table[474] = ":";
        table[924] = "thunder";
        strings = table;
        values = table;
    }
}
