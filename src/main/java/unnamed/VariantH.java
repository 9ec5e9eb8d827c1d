package unnamed;

/**
 * Differs from its siblings only by returning Items.VARIANT_H_ITEM from getStatBase.
 */
final class VariantH extends Biome2 {
   public Item getStatBase() {
      return Items.VARIANT_H_ITEM;
   }

   VariantH(int metadata, String name) {
      super(metadata, name);
   }
}
