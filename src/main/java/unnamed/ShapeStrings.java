package unnamed;

public class ShapeStrings {
    public static String[] strings;

    static {
        String[] table = new String[588];
        table[42] = "GD";
        table[159] = "# #";
        table[587] = "##";
        strings = table;
    }
}
