package unnamed;

public class ThreadStrings {
    public static String[] strings;

    static {
        String[] table = new String[24];
        table[15] = "Netty Epoll Server IO #%d";
        table[22] = "Netty Local Server IO #%d";
        table[23] = "Netty Server IO #%d";
        strings = table;
    }
}
