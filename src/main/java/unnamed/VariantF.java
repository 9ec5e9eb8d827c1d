/*
 * A Biome2 subtype whose getStatBase returns the item form of VARIANT_F_BLOCK.
 */
package unnamed;

final class VariantF extends Biome2 {
   VariantF(int metadata, String name) {
      super(metadata, name);
   }

   public Item getStatBase() {
      return Item.getItemFromBlock(Blocks.VARIANT_F_BLOCK);
   }
}
