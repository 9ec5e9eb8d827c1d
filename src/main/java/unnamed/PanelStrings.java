package unnamed;

public class PanelStrings {
    public static String[] strings;

    static {
        String[] table = new String[608];
        table[595] = "Toolbar";
        table[596] = "Toolbar Settings";
        table[597] = "Fill Color";
        table[598] = "Background Color";
        table[599] = "Icon Size";
        table[600] = "Item Padding";
        table[601] = "Row Spacing";
        table[602] = "Show Held Item";
        table[603] = "Show Armor";
        table[604] = "Show Offhand";
        table[605] = "Show Tooltips";
        table[606] = "Border Color";
        table[607] = "Highlight Color";
        strings = table;
    }
}
