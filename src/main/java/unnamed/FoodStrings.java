package unnamed;

public class FoodStrings {
    public static String[] strings;

    static {
        String[] table = new String[95];
        table[92] = EnchantmentCalc.PATTERN_FOUR;
        table[93] = "extended";
        table[94] = "normal";
        strings = table;
    }
}
