package unnamed;

/**
 * Differs from its siblings only by returning Items.redstone from getStatBase.
 */
final class VariantE extends Biome2 {
   public Item getStatBase() {
      return Items.redstone;
   }

   VariantE(int metadata, String name) {
      super(metadata, name);
   }
}
