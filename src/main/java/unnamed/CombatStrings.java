package unnamed;

public class CombatStrings {
    public static String[] strings;

    static {
        String[] table = new String[164];
        table[163] = "mob.panickyanimal.say";
        strings = table;
    }
}
