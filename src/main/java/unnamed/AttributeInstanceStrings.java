package unnamed;

public class AttributeInstanceStrings {
    public static String[] strings;

    static {
        String[] table = new String[883];
        table[882] = "ModifiableAttributeInstance: ";
        strings = table;
    }
}
