package unnamed;

public class Messages {
    public static String[] STRINGS;
    public static String[] q;
    public static String[] strings;
    public static String[] values;

    static {
        String[] table = new String[1020];
        table[44] = "gui.yes";
        table[45] = "gui.no";
        table[69] = "clazz";
        table[70] = "values";
        table[86] = "explosion";
        table[93] = "fall";
        table[170] = "model";
        table[183] = "Unknown synced attribute modifier";
        table[264] = "entities";
        table[265] = "blockentities";
        table[357] = "Chest";
        table[366] = "Treasure";
        table[374] = "Sky tint";
        table[395] = "%.2f";
        table[426] = "Tick";
        table[438] = "CatType";
        table[439] = "mob.cat.purr";
        table[440] = "mob.cat.purreow";
        table[441] = "mob.cat.meow";
        table[442] = "mob.cat.hit";
        table[443] = "entity.Cat.name";
        table[451] = "Num";
        table[458] = "stop";
        table[479] = "minecraft";
        table[600] = "pine";
        table[611] = "swamp";
        table[645] = "Overworld";
        table[791] = "The window was closed";
        table[853] = "Title too long: ";
        table[864] = ".name";
        table[865] = "wet";
        table[935] = "in_wall";
        table[946] = "shape";
        table[963] = "random.door_close";
        table[991] = "WMEntrance";
        table[992] = "WMStairs";
        table[993] = "WMWingSmall";
        table[994] = "WMWingLarge";
        table[995] = "WMRoomB1";
        table[996] = "WMRoomB2";
        table[997] = "WMRoomC";
        table[998] = "WMRoomA";
        table[999] = "WMTemple";
        table[1000] = "WMStructureRoom";
        table[1001] = "WMPillarRoom";
        table[1019] = "SkullOwner";
        STRINGS = table;
        q = table;
        strings = table;
        values = table;
    }
}
