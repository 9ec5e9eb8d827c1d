package unnamed;

public class PayloadStrings {
    public static String[] strings;

    static {
        String[] table = new String[650];
        table[649] = "Payload may not be larger than 32767 bytes";
        strings = table;
    }
}
