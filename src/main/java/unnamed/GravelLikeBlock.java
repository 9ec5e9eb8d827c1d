package unnamed;

import java.util.Random;

/**
 * Loose stone block. One break in ten drops flint instead of the block; each fortune level shortens
 * the odds by three, and from fortune 3 on flint always drops.
 */
public class GravelLikeBlock extends FallingBlock {

   public GravelLikeBlock() {
      super(Material.sand, MapColor.STONE);
      this.setBiome(Biome2.TYPE_J);
   }

   @Override
   public Item getItemDropped(BlockState2 state, Random random, int fortune) {
      if (fortune > 3) {
         fortune = 3;
      }

      return random.nextInt(10 - fortune * 3) == 0 ? Items.flint : Item.getItemFromBlock(this);
   }
}
