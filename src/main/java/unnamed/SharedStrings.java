package unnamed;

public class SharedStrings {
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[1020];
        table[3] = "]";
        table[13] = ".";
        table[21] = "";
        table[77] = " ";
        table[160] = "players";
        table[185] = "facing";
        table[198] = "id";
        table[229] = "doEntityDrops";
        table[249] = "default";
        table[320] = "textures/entity/zombie_pigman.png";
        table[365] = "  ";
        table[366] = ",";
        table[416] = "###";
        table[417] = "#";
        table[464] = "[";
        table[465] = "Type";
        table[473] = "Rotation";
        table[508] = "Rendering entity in world";
        table[509] = "Rendering entity shadow";
        table[510] = "Post-rendering entity in world";
        table[511] = "Entity being rendered";
        table[512] = "Renderer details";
        table[513] = "Assigned renderer";
        table[514] = "Delta";
        table[517] = "time";
        table[551] = "textures/entity/cat/ocelot.png";
        table[552] = "textures/entity/cat/black.png";
        table[553] = "textures/entity/cat/red.png";
        table[554] = "textures/entity/cat/siamese.png";
        table[565] = "Block Outline";
        table[566] = "Block Outline Settings";
        table[567] = "Color";
        table[568] = "Line Width";
        table[569] = "Depth Test";
        table[570] = "Display";
        table[571] = "Show";
        table[572] = "Outline Color";
        table[592] = "Direction";
        table[629] = "Right";
        table[655] = "textures/entity/blaze.png";
        table[824] = "Value";
        table[884] = "textures/entity/cow/mooshroom.png";
        table[915] = "1.8.8";
        table[944] = "Show Border";
        table[992] = "Time Format";
        table[1012] = "entitydata";
        table[1013] = "commands.entitydata.usage";
        table[1014] = "commands.entitydata.noPlayers";
        table[1015] = "commands.entitydata.tagError";
        table[1016] = "UUIDMost";
        table[1017] = "UUIDLeast";
        table[1018] = "commands.entitydata.failed";
        table[1019] = "commands.entitydata.success";
        strings = table;
        values = table;
    }
}
