package unnamed;

public class EndermiteStrings {
    public static String[] TABLE;
    public static String[] strings;

    static {
        String[] table = new String[1022];
        table[53] = ".txt";
        table[68] = ": ";
        table[81] = "debug";
        table[309] = "minecraft:shaders/post/entity_outline.json";
        table[435] = "data";
        table[443] = "textures/map/map_background.png";
        table[452] = "<null>";
        table[453] = "<error> ";
        table[461] = "moisture";
        table[519] = "code=";
        table[554] = "container.inventory";
        table[570] = "randomTickSpeed";
        table[572] = "reducedDebugInfo";
        table[697] = "Flower Forest";
        table[699] = "java.version";
        table[781] = "msa";
        table[788] = "S";
        table[789] = "Variant";
        table[828] = "mob.sheep.shear";
        table[839] = "textures/environment/end_sky.png";
        table[871] = "textures/entity/pig/pig_saddle.png";
        table[884] = "random.click";
        table[1021] = "Cold";
        TABLE = table;
        strings = table;
    }
}
