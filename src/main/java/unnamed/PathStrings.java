package unnamed;

public class PathStrings {
    public static String[] strings;

    static {
        String[] table = new String[587];
        table[586] = "textures/painting/paintings_kristoffer_zetterstrand.png";
        strings = table;
    }
}
