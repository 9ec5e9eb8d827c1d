package unnamed;

public class AnimalStrings {
    public static String[] strings;

    static {
        String[] table = new String[655];
        table[652] = "Sheared";
        table[653] = "mob.sheep.say";
        table[654] = "mob.sheep.step";
        strings = table;
    }
}
