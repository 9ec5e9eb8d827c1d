package unnamed;

public class ValueStrings {
    public static String[] strings;

    static {
        String[] table = new String[558];
        table[75] = ".";
        table[102] = "1.0";
        table[103] = "0.0";
        table[104] = "1.0";
        table[105] = "0.2";
        table[106] = "1.0";
        table[107] = "1.0";
        table[108] = "0.1";
        table[109] = "1.0";
        table[110] = "50";
        table[111] = "1.0";
        table[112] = "1.0";
        table[113] = "3.0";
        table[114] = "0.0";
        table[115] = "0.42";
        table[116] = "1.0";
        table[407] = "You were disconnected for using ";
        table[408] = "theUnsafe";
        table[555] = "Anti-Cheat Client";
        table[556] = "localhost";
        table[557] = "Could not connect to the anti-cheat server: ";
        strings = table;
    }
}
