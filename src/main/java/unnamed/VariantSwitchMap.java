package unnamed;

// Ordinal lookup tables for switches over LeafVariant and PlantType.
class VariantSwitchMap {
   static final int[] PLANT_MAP;
   static final int[] MAP = new int[LeafVariant.values().length];

   static {
      // Each entry is guarded so that a constant absent from LeafVariant at run time leaves its slot
      // at 0 instead of failing class initialisation.
      try {
         MAP[LeafVariant.X.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         MAP[LeafVariant.Z.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         MAP[LeafVariant.NONE.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      try {
         MAP[LeafVariant.Y.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }

      // Only the two extra plant types get labels; every other ordinal stays 0, the default case.
      PLANT_MAP = new int[PlantType.values().length];

      try {
         PLANT_MAP[PlantType.EXTRA_FIRST.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         PLANT_MAP[PlantType.EXTRA_SECOND.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

   }
}
