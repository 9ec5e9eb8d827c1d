package unnamed;

/**
 * Differs from its siblings only by returning Items.VARIANT_A_ITEM from getStatBase.
 */
final class VariantA extends Biome2 {
   public Item getStatBase() {
      return Items.VARIANT_A_ITEM;
   }

   VariantA(int metadata, String name) {
      super(metadata, name);
   }
}
