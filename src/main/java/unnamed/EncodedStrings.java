package unnamed;

public class EncodedStrings {
    public static String[] strings;

    static {
        String[] table = new String[667];
        table[661] = "region";
        table[666] = ".mca";
        strings = table;
    }
}
