package unnamed;

public class TextureStrings {
    public static String[] strings;

    static {
        String[] table = new String[974];
        table[973] = "client/cosmetic/shadow.png";
        strings = table;
    }
}
