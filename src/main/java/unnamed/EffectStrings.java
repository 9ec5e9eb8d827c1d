package unnamed;

public class EffectStrings {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[830];
        table[354] = "false";
        table[358] = "true";
        table[819] = "Explosions";
        table[820] = "Flicker";
        table[821] = "fireworks.";
        table[822] = "largeBlast";
        table[823] = "blast";
        table[824] = "_far";
        table[825] = "Trail";
        table[826] = "Colors";
        table[827] = "FadeColors";
        table[828] = "twinkle_far";
        table[829] = "twinkle";
        strings = table;
        values = table;
    }
}
