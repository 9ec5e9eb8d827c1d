/*
 * Rock block whose drop depends on which registered instance it is: five instances drop coal,
 * diamond, dye, emerald or quartz, and any other instance drops itself. Instances that drop
 * another item also release XP on random ticks and scale their drop count with fortune.
 */
package unnamed;

import java.util.Random;

public class CropBlock3 extends Block {

   @Override
   public void randomTick(World world, BlockPos pos, final BlockState2 state, float chance, int fortune) {
      super.randomTick(world, pos, state, chance, fortune);
      if(this.getItemDropped(state, world.rand, fortune) != Item.getItemFromBlock(this)) {
         int j = 0;
         if(this == Blocks.blockSh) {
            j = MathHelper.getRandomIntegerInRange(world.rand, 0, 2);
         } else if(this == Blocks.blockSW) {
            j = MathHelper.getRandomIntegerInRange(world.rand, 3, 7);
         } else if(this == Blocks.blockUd) {
            j = MathHelper.getRandomIntegerInRange(world.rand, 3, 7);
         } else if(this == Blocks.blockTL) {
            j = MathHelper.getRandomIntegerInRange(world.rand, 2, 5);
         } else if(this == Blocks.blockTV) {
            j = MathHelper.getRandomIntegerInRange(world.rand, 2, 5);
         }

         this.dropXpOnBlockBreak(world, pos, j);
      }

   }

   @Override
   public Item getItemDropped(final BlockState2 state, Random random, int fortune) {
      return this == Blocks.blockSh?Items.coal:(this == Blocks.blockSW?Items.diamond:(this == Blocks.blockTL?Items.dye:(this == Blocks.blockUd?Items.emerald:(this == Blocks.blockTV?Items.quartz:Item.getItemFromBlock(this)))));
   }

   @Override
   public int quantityDroppedWithBonus(int fortune, Random random) {
      // Fortune only multiplies drops for instances that drop another item. The first state from
      // the container is passed because getItemDropped here ignores the state.
      if(fortune > 0 && Item.getItemFromBlock(this) != this.getItemDropped(this.getStateContainer().getStates().iterator().next(), random, fortune)) {
         // The multiplier is at least 1. With fortune 1, nextInt(3) - 1 is -1, 0 or 1, which is
         // clamped to 0, 0 or 1, so the count is doubled one time in three.
         int i = random.nextInt(fortune + 2) - 1;
         if(i < 0) {
            i = 0;
         }

         return this.quantityDropped(random) * (i + 1);
      } else {
         return this.quantityDropped(random);
      }
   }

   @Override
   public int quantityDropped(Random random) {
      // The dye instance drops 4 to 8 items, and every other instance drops one.
      return this == Blocks.blockTL?4 + random.nextInt(5):1;
   }

   public int getExpDrop(World world, BlockPos pos) {
      return 0;
   }

   public CropBlock3() {
      this(Material.rock.getMapColor());
   }

   public CropBlock3(MapColor mapcolor) {
      super(Material.rock, mapcolor);
      this.setCreativeTab(Biome2.TYPE_J);
   }

   @Override
   public int getVariantMeta(final BlockState2 state) {
      // Only the dye instance reports a non-zero variant metadata, which it takes from CROP_DYE.
      return this == Blocks.blockTL?DyeColor.CROP_DYE.getDyeMeta():0;
   }
}
