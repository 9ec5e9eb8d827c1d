package unnamed;

/**
 * Differs from its siblings only by returning Items.potion from getStatBase.
 */
final class VariantA extends Biome2 {
   public Item getStatBase() {
      return Items.potion;
   }

   VariantA(int metadata, String name) {
      super(metadata, name);
   }
}
