/*
 * Static arrays that turn enum ordinals into case numbers 1 to 4, filled once when the class
 * loads. One array covers four LeafVariant constants and the other four PlantType constants, and
 * the slot for any other constant stays 0.
 */
package unnamed;

// Ordinal lookup tables for switches over LeafVariant and PlantType.
class ShapeSwitchMap2 {

   static final int[] PART_TYPE_MAP = new int[LeafVariant.values().length];
   static final int[] PLANT_TYPE_MAP;

   static {
      // A NoSuchFieldError for a constant absent at run time is swallowed, which leaves that slot
      // at 0 rather than stopping class loading.
      try {
         PART_TYPE_MAP[LeafVariant.X.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         PART_TYPE_MAP[LeafVariant.Z.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         PART_TYPE_MAP[LeafVariant.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         PART_TYPE_MAP[LeafVariant.Y.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      PLANT_TYPE_MAP = new int[PlantType.values().length];

      try {
         PLANT_TYPE_MAP[PlantType.FRUITING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         PLANT_TYPE_MAP[PlantType.SWAMP_TINTED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         PLANT_TYPE_MAP[PlantType.PLAIN_TINTED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         PLANT_TYPE_MAP[PlantType.RARE_SAPLING.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

   }
}
