package unnamed;

public class ModelStrings {
    public static String[] strings;

    static {
        String[] table = new String[657];
        table[53] = "ModelStrings_53";
        table[54] = "ModelStrings_54";
        table[55] = "ModelStrings_55";
        table[56] = "ModelStrings_56";
        table[57] = "ModelStrings_57";
        table[58] = "ModelStrings_58";
        table[59] = "ModelStrings_59";
        table[60] = "ModelStrings_60";
        table[61] = "ModelStrings_61";
        table[62] = "ModelStrings_62";
        table[63] = "ModelStrings_63";
        table[64] = "ModelStrings_64";
        table[65] = "ModelStrings_65";
        table[66] = "ModelStrings_66";
        table[67] = "ModelStrings_67";
        table[68] = "ModelStrings_68";
        table[69] = "ModelStrings_69";
        table[70] = "ModelStrings_70";
        table[71] = "ModelStrings_71";
        table[72] = "ModelStrings_72";
        table[73] = "ModelStrings_73";
        table[74] = "ModelStrings_74";
        table[75] = "Jaw";
        table[76] = "Neck segment";
        table[77] = "ModelStrings_77";
        table[78] = "Wing";
        table[79] = "ModelStrings_79";
        table[80] = "Wing bone";
        table[81] = "Front leg";
        table[82] = "Front lower leg";
        table[83] = "Front foot";
        table[84] = "Back leg";
        table[85] = "Back lower leg";
        table[86] = "Tail";
        table[654] = "Zero list";
        table[655] = "Alt list";
        table[656] = "Main list";
        strings = table;
    }
}
