package unnamed;

public class EnchantmentStrings {
    public static String[] strings;

    static {
        String[] table = new String[493];
        table[468] = "Duplicate enchantment id!";
        table[469] = "enchantment.";
        table[470] = "enchantment.level.";
        table[471] = "protection";
        table[472] = "fire_protection";
        table[473] = "feather_falling";
        table[474] = "blast_protection";
        table[475] = "projectile_protection";
        table[476] = "respiration";
        table[477] = "aqua_affinity";
        table[478] = "depth_strider";
        table[479] = "sharpness";
        table[480] = "smite";
        table[481] = "bane_of_arthropods";
        table[482] = "knockback";
        table[483] = "fire_aspect";
        table[484] = "looting";
        table[485] = "efficiency";
        table[486] = "silk_touch";
        table[487] = "unbreaking";
        table[488] = "fortune";
        table[489] = "punch";
        table[490] = "infinity";
        table[491] = "luck_of_the_sea";
        table[492] = "lure";
        strings = table;
    }
}
