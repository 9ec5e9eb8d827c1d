package unnamed;

public class SyntaxStrings {
    public static String[] strings;

    static {
        String[] table = new String[700];
        table[6] = "/";
        table[21] = "";
        table[77] = " ";
        table[216] = "gameMode.";
        table[684] = "sendCommandFeedback";
        table[699] = "?";
        strings = table;
    }
}
