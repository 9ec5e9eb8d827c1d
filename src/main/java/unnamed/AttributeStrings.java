package unnamed;

public class AttributeStrings {
    public static String[] strings;

    static {
        String[] table = new String[901];
        table[367] = "Attacking speed boost";
        table[820] = "protocol";
        table[898] = "The minimum is above the maximum";
        table[899] = "The default is below the minimum";
        table[900] = "The default is above the maximum";
        strings = table;
    }
}
