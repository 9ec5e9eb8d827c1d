package unnamed;

public class EndermanStrings {
    public static String[] strings;

    static {
        String[] table = new String[368];
        table[359] = "carried";
        table[360] = "carriedData";
        table[361] = "mob.endermen.portal";
        table[362] = "mob.endermen.scream";
        table[363] = "mob.endermen.idle";
        table[364] = "mob.endermen.hit";
        table[365] = "mob.endermen.death";
        table[366] = "7f3bfe39-8246-5132-9715-abc0398cdb2b";
        table[367] = "Attacking speed boost";
        strings = table;
    }
}
