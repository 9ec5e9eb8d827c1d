package unnamed;

/**
 * Differs from its siblings only by returning Items.VARIANT_G_ITEM from getStatBase.
 */
final class VariantG extends Biome2 {
   public Item getStatBase() {
      return Items.VARIANT_G_ITEM;
   }

   VariantG(int metadata, String name) {
      super(metadata, name);
   }
}
