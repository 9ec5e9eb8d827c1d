package unnamed;

/**
 * Differs from its siblings only by returning Items.ironAxe from getStatBase.
 */
final class VariantJ extends Biome2 {
   VariantJ(int metadata, String name) {
      super(metadata, name);
   }

   public Item getStatBase() {
      return Items.ironAxe;
   }
}
