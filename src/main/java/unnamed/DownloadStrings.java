package unnamed;

public class DownloadStrings {
    public static String[] strings;

    static {
        String[] table = new String[461];
        table[460] = "https://textures.client.example/capes/";
        strings = table;
    }
}
