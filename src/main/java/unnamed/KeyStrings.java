package unnamed;

public class KeyStrings {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[828];
        table[117] = "saturation";
        table[281] = "Connection";
        table[813] = "mob.ghast.fireball";
        table[819] = "Explosions";
        table[820] = "Flicker";
        table[825] = "Trail";
        table[826] = "Colors";
        table[827] = "FadeColors";
        strings = table;
        table = new String[828];
        table[124] = "width";
        table[702] = "Invalid width";
        table[826] = "clear";
        values = table;
    }
}
