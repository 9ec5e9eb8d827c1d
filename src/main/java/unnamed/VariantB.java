package unnamed;

/**
 * Differs from its siblings only by returning Items.stick from getStatBase.
 */
final class VariantB extends Biome2 {
   public Item getStatBase() {
      return Items.stick;
   }

   VariantB(int metadata, String name) {
      super(metadata, name);
   }
}
