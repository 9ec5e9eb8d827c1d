package unnamed;

public class MobStrings {
    public static String[] values;

    static {
        String[] table = new String[122];
        table[52] = "Equipment";
        table[121] = "Random spawn bonus";
        values = table;
    }
}
