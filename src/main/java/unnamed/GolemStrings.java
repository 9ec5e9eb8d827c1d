package unnamed;

public class GolemStrings {
    public static String[] strings;

    static {
        String[] table = new String[694];
        table[21] = "";
        table[689] = "PlayerCreated";
        table[690] = "mob.irongolem.throw";
        table[691] = "mob.irongolem.hit";
        table[692] = "mob.irongolem.death";
        table[693] = "mob.irongolem.walk";
        strings = table;
    }
}
