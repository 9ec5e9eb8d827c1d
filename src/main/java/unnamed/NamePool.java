package unnamed;

public class NamePool {
    public static String[] strings;

    static {
        String[] table = new String[896];
        table[3] = "]";
        table[77] = " ";
        table[471] = "textures/gui/achievement/achievement_background.png";
        table[895] = "java.version";
        strings = table;
    }
}
