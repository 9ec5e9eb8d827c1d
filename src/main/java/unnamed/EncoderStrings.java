package unnamed;

public class EncoderStrings {
    public static String[] strings;

    static {
        String[] table = new String[309];
        table[308] = "Can't serialize a null packet: ";
        strings = table;
    }
}
