package unnamed;

public class i {
    public static String[] q;

    static {
        String[] table = new String[998];
        table[193] = "optional";
        table[194] = "Invalid dependency '";
        table[195] = "': version is empty";
        table[196] = "': name is empty";
        table[197] = "Duplicate dependency '";
        table[198] = "'";
        table[277] = "Variant{weight=";
        table[278] = ", model=";
        table[405] = "Elder";
        table[406] = "mob.guardian.land.idle";
        table[407] = "mob.guardian.elder.idle";
        table[408] = "mob.guardian.idle";
        table[409] = "mob.guardian.land.hit";
        table[410] = "mob.guardian.elder.hit";
        table[411] = "mob.guardian.hit";
        table[412] = "mob.guardian.land.death";
        table[413] = "mob.guardian.elder.death";
        table[414] = "mob.guardian.death";
        table[415] = "mob.guardian.flop";
        table[446] = "CustomColors";
        table[447] = "format";
        table[448] = "yVariance";
        table[449] = "yOffset";
        table[450] = "grid";
        table[451] = "Unknown format: ";
        table[452] = "No source defined for: ";
        table[453] = "No match blocks for: ";
        table[454] = "^\\d+$";
        table[455] = "Non-standard palette size: ";
        table[456] = "Invalid grid palette size: ";
        table[457] = "CustomColors: ";
        table[458] = ", blocks: ";
        table[459] = ", source: ";
        table[464] = "textures/gui/widgets.png";
        table[832] = "Style.ROOT";
        table[997] = "random.burp";
        q = table;
    }
}
