/*
 * Builds two ordinal-indexed tables for switch statements. Each listed constant's slot gets a case
 * number counting from 1, and every other slot keeps the array default of 0. Each assignment has
 * its own try, so a NoSuchFieldError for one constant leaves only that slot at 0 and class
 * initialization goes on.
 */
package unnamed;

// Ordinal lookup tables for switches over MinecartType and PlacementKind.
class EnumSwitchMaps4 {
    static final int[] $SwitchMap$unnamed$PlacementKind;
    /**
     * The field initializer runs before the static block, so the MinecartType writes below always
     * find an allocated array.
     */
    static final int[] $SwitchMap$unnamed$MinecartType = new int[MinecartType.values().length];

    static {
        try {
            $SwitchMap$unnamed$MinecartType[MinecartType.FURNACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MinecartType[MinecartType.CHEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MinecartType[MinecartType.TNT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MinecartType[MinecartType.HOPPER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$MinecartType[MinecartType.COMMAND_BLOCK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        // Sized from PlacementKind.values(), so every ordinal has a slot even if more constants exist.
        $SwitchMap$unnamed$PlacementKind = new int[PlacementKind.values().length];
        try {
            $SwitchMap$unnamed$PlacementKind[PlacementKind.ENTITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlacementKind[PlacementKind.BLOCK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$PlacementKind[PlacementKind.MISS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
