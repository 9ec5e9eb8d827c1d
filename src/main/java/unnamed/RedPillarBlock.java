package unnamed;

import java.util.List;

/**
 * Red sandstone, one variant per metadata value. Its map colour is always ORANGE whatever the
 * variant, and a drop keeps the variant's metadata.
 */
public class RedPillarBlock extends Block {

   public static final PropertyEnum<RedPillarVariant> TYPE = PropertyEnum.createAll("type", RedPillarVariant.class);

   public RedPillarBlock() {
      super(Material.rock, MapColor.ORANGE);
      this.setDefaultState(this.blockState.getBaseState().withProperty(TYPE, RedPillarVariant.DEFAULT));
      this.setBiome(Biome2.TYPE_J);
   }

   @Override
   public int getDamageValue(BlockState2 state) {
      return state.getValue(TYPE).getMetadata();
   }

   @Override
   public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list) {
      for (RedPillarVariant variant : RedPillarVariant.values()) {
         list.add(new ItemStack(item, 1, variant.getMetadata()));
      }
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(TYPE, RedPillarVariant.fromMetadata(meta));
   }

   @Override
   public int getMetaFromState(BlockState2 state) {
      return state.getValue(TYPE).getMetadata();
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, TYPE);
   }
}
