/*
 * Rock block that always shows black on the map and, when broken, yields the item form of blockSs
 * instead of itself.
 */
package unnamed;

import java.util.Random;

public class DropItemBlock extends Block {

   @Override
   public MapColor getMapColor(final BlockState2 blockState) {
      return MapColor.BLACK;
   }

   public DropItemBlock() {
      super(Material.rock);
      this.setCreativeTab(Biome2.TYPE_J);
   }

   /**
    * Breaking this drops the obsidian item.
    */
   @Override
   public Item getItemDropped(BlockState2 blockstate, Random random, int i) {
      return Item.getItemFromBlock(Blocks.blockSs);
   }
}
