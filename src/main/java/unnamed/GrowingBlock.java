/*
 * Block whose AGE property holds a GrowthStage stored directly as meta. The map colour depends on
 * the stage, and both the drop and the pick item are the fallbackBlock given to the constructor.
 */
package unnamed;

import java.util.Random;

public class GrowingBlock extends Block {
   private final Block fallbackBlock;
   public static final PropertyEnum<GrowthStage> AGE;

   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(AGE, GrowthStage.byMeta(meta));
   }

   public int quantityDropped(Random random) {
      // nextInt(10) - 7 ranges -7..2, so 8 rolls in 10 drop nothing and the rest drop 1 or 2.
      return Math.max(0, random.nextInt(10) - 7);
   }

   public int getMetaFromState(BlockState2 state) {
      return state.getValue(AGE).getMeta();
   }

   public Item getPickItem(World world, BlockPos pos) {
      return Item.getItemFromBlock(this.fallbackBlock);
   }

   public Item getItemDrop(BlockState2 state, Random random, int fortune) {
      return Item.getItemFromBlock(this.fallbackBlock);
   }

   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new StateProperty[]{AGE});
   }

   public MapColor getMapColor(BlockState2 state) {
      // SANDY and TAN share the sand colour, WHITE uses wool, and any other stage takes the
      // inherited colour.
      switch(state.getValue(AGE)) {
      case SANDY:
         return MapColor.SAND;
      case TAN:
         return MapColor.SAND;
      case WHITE:
         return MapColor.WOOL;
      default:
         return super.getMapColor(state);
      }
   }

   static {
      AGE = PropertyEnum.createAll(StringTableQ.strings[21459 & ~32292], GrowthStage.class);
   }

   public GrowingBlock(Material material, MapColor color, Block fallbackBlock) {
      super(material, color);
      this.setDefaultState(this.blockState.getDefaultState().withProperty(AGE, GrowthStage.DEFAULT));
      this.fallbackBlock = fallbackBlock;
   }

   public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
      // Placement ignores the clicked face and meta, so a new block always starts at
      // GrowthStage.DEFAULT.
      return this.getDefaultState();
   }
}
