package unnamed;

public class TextureStrings {
    public static String[] strings;

    static {
        String[] table = new String[974];
        table[154] = "textures/headaccessoryrenderer/texture.png";
        table[973] = "textures/shadowlayerrenderer/texture.png";
        strings = table;
    }
}
