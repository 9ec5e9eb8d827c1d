/*
 * A Biome2 subtype whose getStatBase returns the item form of VARIANT_C_BLOCK.
 */
package unnamed;

final class VariantC extends Biome2 {
   VariantC(int metadata, String name) {
      super(metadata, name);
   }

   public Item getStatBase() {
      return Item.getItemFromBlock(Blocks.VARIANT_C_BLOCK);
   }
}
