package unnamed;

public class SignStrings {
    public static String[] strings;

    static {
        String[] table = new String[251];
        table[0] = "textures/entity/sign.png";
        table[250] = "Text";
        strings = table;
    }
}
