package unnamed;

public class t {
    public static String[] q;

    static {
        String[] table = new String[374];
        table[373] = "Pig";
        q = table;
    }
}
