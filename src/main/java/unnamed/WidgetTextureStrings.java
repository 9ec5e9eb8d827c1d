package unnamed;

public class WidgetTextureStrings {
    public static String[] strings;

    static {
        String[] table = new String[289];
        table[288] = "textures/expandablebutton/expandable_button.png";
        strings = table;
    }
}
