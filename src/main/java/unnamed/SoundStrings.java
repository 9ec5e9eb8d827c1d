package unnamed;

public class SoundStrings {
    public static String[] strings;

    static {
        String[] table = new String[829];
        table[821] = "random.fizz";
        table[828] = "mob.sheep.shear";
        strings = table;
    }
}
