package unnamed;

public class MessagePool {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[683];
        table[497] = "Default";
        table[498] = "Custom";
        table[585] = " fps";
        table[668] = "Shaders";
        table[669] = "Shaders (internal)";
        table[670] = "Shaders";
        table[671] = "Open shaderpacks folder";
        table[672] = "Shader Options...";
        table[673] = "Clouds: ";
        table[674] = "Fancy: ";
        table[675] = "Shadows: ";
        table[676] = "Coordinates: ";
        table[677] = "shaders.txt";
        table[678] = "0.5x";
        table[679] = "0.71x";
        table[680] = "1x";
        table[681] = "1.41x";
        table[682] = "2x";
        strings = table;
        values = table;
    }
}
