package unnamed;

public class PayloadStrings {
    public static String[] strings;

    static {
        String[] table = new String[650];
        table[649] = "CustomPayloadPacket: ";
        strings = table;
    }
}
