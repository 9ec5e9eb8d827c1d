package unnamed;

public class AuxStringTable {
    public static String[] strings;

    static {
        String[] table = new String[647];
        table[348] = "container.brewing";
        table[349] = "BrewTime";
        table[645] = "/assets/client/shaders/value_template.txt";
        table[646] = "$VALUE$";
        strings = table;
    }
}
