package unnamed;

public class TextStrings {
    public static String[] strings;

    static {
        String[] table = new String[732];
        table[3] = "]";
        table[5] = "%";
        table[124] = "Player ";
        table[125] = " has id ";
        table[126] = "Could not verify the player, letting them join anyway";
        table[127] = "Could not verify your username";
        table[128] = "Player '";
        table[129] = "' joined with a session that is not valid";
        table[130] = "The session service is not reachable, letting the player join anyway";
        table[131] = "The session service is not reachable, please try again later";
        table[132] = "Could not verify the player, the session service is not reachable";
        table[696] = "(?i)\u00a7[0-9a-fk-or]";
        table[697] = "";
        table[731] = "container.chest";
        strings = table;
    }
}
