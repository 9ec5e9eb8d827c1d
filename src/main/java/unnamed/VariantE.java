package unnamed;

/**
 * Differs from its siblings only by returning Items.VARIANT_E_ITEM from getStatBase.
 */
final class VariantE extends Biome2 {
   public Item getStatBase() {
      return Items.VARIANT_E_ITEM;
   }

   VariantE(int metadata, String name) {
      super(metadata, name);
   }
}
