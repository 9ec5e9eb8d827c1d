package unnamed;

/**
 * Differs from its siblings only by returning Items.VARIANT_I_ITEM from getStatBase.
 */
final class VariantI extends Biome2 {
   public Item getStatBase() {
      return Items.VARIANT_I_ITEM;
   }

   VariantI(int metadata, String name) {
      super(metadata, name);
   }
}
