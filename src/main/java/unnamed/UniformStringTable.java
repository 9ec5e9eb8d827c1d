package unnamed;

public class UniformStringTable {
    public static String[] strings;

    static {
        String[] table = new String[629];
        table[420] = "Time";
        table[628] = "DiffuseSampler";
        strings = table;
    }
}
