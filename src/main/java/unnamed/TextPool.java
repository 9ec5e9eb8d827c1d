package unnamed;

public class TextPool {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[989];
        table[0] = "Enabled";
        table[1] = "Color";
        table[2] = "Range";
        table[3] = "Width";
        table[486] = "win";
        table[487] = "mac";
        table[488] = "solaris";
        table[489] = "sunos";
        table[490] = "linux";
        table[491] = "unix";
        table[559] = "achievement.get";
        table[629] = "Deleting ";
        table[822] = "token:";
        table[884] = " #X";
        table[885] = "# X";
        table[941] = "sound";
        table[988] = " / ";
        strings = table;
        values = table;
    }
}
