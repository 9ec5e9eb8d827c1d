/*
 * Maps EntityCategory and MinecartType ordinals to case numbers starting at 1 for switch
 * statements. Constants not listed keep 0. Each assignment has its own try block, so a constant
 * missing at run time leaves its entry at 0 without stopping the others.
 */
package unnamed;

// Ordinal lookup tables used by switch statements over these enums.
class EnumSwitchMaps {
   /**
    * Indexed by EntityCategory ordinal: MONSTER is 1, CREATURE 2, WATER_CREATURE 3 and AMBIENT 4.
    */
   static final int[] mapping;
   static final int[] minecartTypeMapping;

   static {
      // Sized from values(), so every ordinal has an entry.
      mapping = new int[EntityCategory.values().length];

      try {
         mapping[EntityCategory.MONSTER.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         mapping[EntityCategory.CREATURE.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         mapping[EntityCategory.WATER_CREATURE.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         mapping[EntityCategory.AMBIENT.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      // CHEST maps to 1 and so on up to COMMAND_BLOCK at 6. Types that are not listed, such as
      // RIDEABLE, stay 0.
      minecartTypeMapping = new int[MinecartType.values().length];

      try {
         minecartTypeMapping[MinecartType.CHEST.ordinal()] = 1;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         minecartTypeMapping[MinecartType.FURNACE.ordinal()] = 2;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         minecartTypeMapping[MinecartType.TNT.ordinal()] = 3;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         minecartTypeMapping[MinecartType.SPAWNER.ordinal()] = 4;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         minecartTypeMapping[MinecartType.HOPPER.ordinal()] = 5;
      } catch (NoSuchFieldError ignored) {
         ;
      }

      try {
         minecartTypeMapping[MinecartType.COMMAND_BLOCK.ordinal()] = 6;
      } catch (NoSuchFieldError ignored) {
         ;
      }

   }
}
