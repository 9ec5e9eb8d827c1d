/*
 * Rock block with three PrismarineVariant variants stored as their own meta. The creative list
 * shows one stack per variant, and the dropped meta equals the stored meta, so a broken block
 * returns its own variant item. The map colour is cyan for FIRST and diamond for the other two.
 */
package unnamed;

import java.util.List;

public class PlantBlock extends Block {
   public static final PropertyEnum<PrismarineVariant> VARIANT;
   /**
    * These metas are read from PrismarineVariant at class initialisation.
    */
   public static final int NORMAL_META;
   public static final int SECOND_META;
   public static final int THIRD_META;

   static {
      // VARIANT is created before the meta constants, which only read the enum's metas.
      VARIANT = PropertyEnum.createAll(StringTableQ.strings[20979 & 3539], PrismarineVariant.class);
      NORMAL_META = PrismarineVariant.FIRST.getMeta();
      SECOND_META = PrismarineVariant.SECOND.getMeta();
      THIRD_META = PrismarineVariant.THIRD.getMeta();
   }

   public PlantBlock() {
      super(Material.rock);
      this.setDefaultState(this.blockState.getDefaultState().withProperty(VARIANT, PrismarineVariant.FIRST));
      this.setCreativeTab(Biome2.TYPE_J);
   }

   public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list) {
      // One stack per variant, in FIRST, SECOND, THIRD order.
      list.add(new ItemStack(item, 1, NORMAL_META));
      list.add(new ItemStack(item, 1, SECOND_META));
      list.add(new ItemStack(item, 1, THIRD_META));
   }

   public String getLocalizedName() {
      // No state is available here, so the name is always built from FIRST's unlocalized name,
      // whichever variant is meant.
      return I18n.translateGlobal(this.getUnlocalizedName() + StringTableQ.strings[1103 & 8333] + PrismarineVariant.FIRST.getUnlocalizedName() + StringTableQ.strings[2237 & ~31490]);
   }

   public MapColor getMapColor(BlockState2 state) {
      return state.getValue(VARIANT) == PrismarineVariant.FIRST ? MapColor.CYAN : MapColor.DIAMOND;
   }

   public int getDroppedMeta(BlockState2 state) {
      return state.getValue(VARIANT).getMeta();
   }

   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new StateProperty[]{VARIANT});
   }

   public int getMetaFromState(BlockState2 state) {
      return state.getValue(VARIANT).getMeta();
   }

   public BlockState2 getStateFromMeta(int meta) {
      return this.getDefaultState().withProperty(VARIANT, PrismarineVariant.byMeta(meta));
   }
}
