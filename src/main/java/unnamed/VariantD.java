/*
 * A Biome2 subtype whose getStatBase returns the VARIANT_D_BLOCK item and whose getMetadata always
 * returns PAEONIA's metadata.
 */
package unnamed;

final class VariantD extends Biome2 {
   public Item getStatBase() {
      return Item.getItemFromBlock(Blocks.VARIANT_D_BLOCK);
   }

   public int getMetadata() {
      return PlantVariant.PAEONIA.getMetadata();
   }

   VariantD(int metadata, String name) {
      super(metadata, name);
   }
}
