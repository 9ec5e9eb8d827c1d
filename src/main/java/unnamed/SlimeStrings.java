package unnamed;

public class SlimeStrings {
    public static String[] strings;

    static {
        String[] table = new String[864];
        table[862] = "mob.slime.big";
        table[863] = "mob.slime.small";
        strings = table;
    }
}
