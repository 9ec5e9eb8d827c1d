package unnamed;

public class CounterStrings {
    public static String[] strings;

    static {
        String[] table = new String[879];
        table[875] = "Resource Counter";
        table[876] = "Both";
        table[877] = "Highest";
        table[878] = "[%value%]";
        strings = table;
    }
}
