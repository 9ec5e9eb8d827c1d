package unnamed;

public class BootstrapMessages {
    public static String[] strings;

    static {
        String[] table = new String[681];
        table[680] = "Blocks were accessed before the bootstrap ran";
        strings = table;
    }
}
