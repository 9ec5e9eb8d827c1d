package unnamed;

public class PlantStrings {
    public static String[] strings;

    static {
        String[] table = new String[130];
        table[129] = "type";
        strings = table;
    }
}
