package unnamed;

/**
 * Differs from its siblings only by returning Items.apple from getStatBase.
 */
final class VariantI extends Biome2 {
   public Item getStatBase() {
      return Items.apple;
   }

   VariantI(int metadata, String name) {
      super(metadata, name);
   }
}
