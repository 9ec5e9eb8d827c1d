/*
 * Ice block with slipperiness 0.98, placed in creative tab TYPE_J, whose drop count is always 0.
 */
package unnamed;

import java.util.Random;

public class SlipperyBlock extends Block {

   public SlipperyBlock() {
      super(Material.ice);
      this.slipperiness = 0.98F;
      this.setCreativeTab(Biome2.TYPE_J);
   }

   @Override
   public int quantityDropped(Random random) {
      return 0;
   }
}
