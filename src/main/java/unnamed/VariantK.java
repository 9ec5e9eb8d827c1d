package unnamed;

/**
 * Differs from its siblings only by returning Items.goldenSword from getStatBase.
 */
final class VariantK extends Biome2 {
   VariantK(int metadata, String name) {
      super(metadata, name);
   }

   public Item getStatBase() {
      return Items.goldenSword;
   }
}
