package unnamed;

public class TextureStrings {
    public static String[] strings;

    static {
        String[] table = new String[974];
        table[973] = "textures/entity/spider_eyes.png";
        strings = table;
    }
}
