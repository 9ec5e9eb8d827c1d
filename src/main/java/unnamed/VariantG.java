package unnamed;

/**
 * Differs from its siblings only by returning Items.lavaBucket from getStatBase.
 */
final class VariantG extends Biome2 {
   public Item getStatBase() {
      return Items.lavaBucket;
   }

   VariantG(int metadata, String name) {
      super(metadata, name);
   }
}
