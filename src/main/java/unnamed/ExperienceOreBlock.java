/*
 * Ore block of the given material that drops glowstone dust, shows sand colour on maps and sits in
 * creative tab TYPE_J.
 */
package unnamed;

import java.util.Random;

public class ExperienceOreBlock extends Block {
   public ExperienceOreBlock(Material material) {
      super(material);
      this.setCreativeTab(Biome2.TYPE_J);
   }

   public int quantityDroppedWithBonus(int fortune, Random random) {
      // Base 2..4 plus 0..fortune, clamped to 1..4: base 3 with a bonus roll of 2 gives 5, clamped
      // to 4. A negative fortune below -1 makes nextInt throw.
      return MathHelper.clamp(this.quantityDropped(random) + random.nextInt(fortune + 1), 1, 4);
   }

   public Item getItemDrop(BlockState2 state, Random random, int fortune) {
      return Items.glowstoneDust;
   }

   public int quantityDropped(Random random) {
      return 2 + random.nextInt(3);
   }

   public MapColor getMapColor(BlockState2 state) {
      return MapColor.SAND;
   }
}
