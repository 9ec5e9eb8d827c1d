package unnamed;

/**
 * Differs from its siblings only by returning Items.compass from getStatBase.
 */
final class VariantH extends Biome2 {
   public Item getStatBase() {
      return Items.compass;
   }

   VariantH(int metadata, String name) {
      super(metadata, name);
   }
}
