package unnamed;

public class w {
    public static String[] q;

    static {
        String[] table = new String[991];
        table[129] = "type";
        table[476] = ", file: ";
        table[514] = "Count";
        table[549] = "smith";
        table[558] = "SpawnPotentials";
        table[597] = "Pig";
        table[680] = "RandomLevelSource";
        table[818] = "Counter";
        table[821] = "random.fizz";
        table[910] = "Could not build the model";
        table[990] = "generic";
        q = table;
    }
}
