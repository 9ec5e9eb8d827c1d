package unnamed;

public class StringConstants {
    public static String[] strings;

    static {
        String[] table = new String[933];
        table[3] = "]";
        table[6] = "/";
        table[21] = "";
        table[31] = "texture";
        table[77] = " ";
        table[182] = "mcpatcher/";
        table[203] = ", ";
        table[308] = ".png";
        table[464] = "[";
        table[788] = "S";
        table[888] = "texture.";
        table[894] = "model.";
        table[932] = "layer0";
        strings = table;
    }
}
