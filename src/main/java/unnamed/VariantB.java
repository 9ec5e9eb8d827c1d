package unnamed;

/**
 * Differs from its siblings only by returning Items.VARIANT_B_ITEM from getStatBase.
 */
final class VariantB extends Biome2 {
   public Item getStatBase() {
      return Items.VARIANT_B_ITEM;
   }

   VariantB(int metadata, String name) {
      super(metadata, name);
   }
}
