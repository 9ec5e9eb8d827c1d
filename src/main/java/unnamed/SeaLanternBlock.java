package unnamed;

import java.util.Random;

/**
 * Light block that breaks into two or three prismarine crystals. Fortune adds up to its level
 * more, and the total never exceeds five.
 */
public class SeaLanternBlock extends Block {

   public SeaLanternBlock(Material material) {
      super(material);
      this.setBiome(Biome2.TYPE_J);
   }

   @Override
   public int quantityDropped(Random random) {
      return 2 + random.nextInt(2);
   }

   @Override
   public int quantityDroppedWithBonus(int fortune, Random random) {
      return MathHelper.clamp(this.quantityDropped(random) + random.nextInt(fortune + 1), 1, 5);
   }

   @Override
   public Item getItemDropped(BlockState2 state, Random random, int fortune) {
      return Items.prismarineCrystals;
   }

   @Override
   public MapColor getMapColor(BlockState2 state) {
      return MapColor.QUARTZ;
   }

   @Override
   protected boolean canHarvestWithItem() {
      return true;
   }
}
