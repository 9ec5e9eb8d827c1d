/*
 * Models a slab whose variant comes from the PlantType enum property TYPE. The single (non-double)
 * form also carries HALF. Metadata packs the variant into the low three bits and the top half into
 * bit 8, and getStateFromMeta and getMetaFromState are inverses over those bits. The constructor
 * picks BOTTOM and PlantType.DEFAULT as the default state, and item variants, map colour and drops
 * all key off TYPE.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class AbstractVariantBlock extends BlockSlab {
   public static final PropertyEnum<PlantType> TYPE = PropertyEnum.createAll(StringTableQ.strings[0xbd3 & 0x5f3], PlantType.class);

   @Override
   public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list) {
      // Adds one stack per PlantType, with damage equal to its metadata, unless the item is the
      // one for DOUBLE_PLANT, which adds none.
      if(item != Item.getItemFromBlock(Blocks.DOUBLE_PLANT)) {
         for (PlantType t : PlantType.values()) {
            list.add(new ItemStack(item, 1, t.getMetadata()));
         }
      }

   }

   @Override
   public StateProperty<?> getVariantProperty() {
      return TYPE;
   }

   @Override
   public Object getVariantKey(ItemStack item) {
      // Masking with 7 drops the half bit, so damage 9 resolves to variant 1.
      return PlantType.byMetadata(item.getItemDamage() & 7);
   }

   @Override
   protected BlockStateContainer createBlockState() {
      // The double form's container holds only TYPE, which is why every use of HALF below is
      // guarded by isDouble.
      return this.isDouble()?new BlockStateContainer(this, new StateProperty[]{TYPE}):new BlockStateContainer(this, new StateProperty[]{HALF, TYPE});
   }

   @Override
   public int getVariantMeta(BlockState2 state) {
      return state.getValue(TYPE).getMetadata();
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      BlockState2 iblockstate = this.getDefaultState().withProperty(TYPE, PlantType.byMetadata(meta & 7));
      if(!this.isDouble()) {
         // Example: meta 11 (8 | 3) gives variant 3 on TOP, and meta 3 gives variant 3 on BOTTOM.
         iblockstate = iblockstate.withProperty(HALF, (meta & 8) == 0?DoubleHalf.BOTTOM:DoubleHalf.TOP);
      }

      return iblockstate;
   }

   @Override
   public int getMetaFromState(BlockState2 state) {
      byte base = 0;
      int i = base | state.getValue(TYPE).getMetadata();
      // Bit 8 is set only for a top single slab, so a top variant-3 slab packs back to 11.
      if(!this.isDouble() && state.getValue(HALF) == DoubleHalf.TOP) {
         i |= 8;
      }

      return i;
   }

   @Override
   public MapColor getMapColor(BlockState2 state) {
      return state.getValue(TYPE).getMapColor();
   }

   @Override
   public Item getItemDrop(World world, BlockPos pos) {
      // Both drop paths return the TALL_GRASS item whatever the variant.
      return Item.getItemFromBlock(Blocks.TALL_GRASS);
   }

   @Override
   public Item getItemDropped(BlockState2 state, Random rand, int fortune) {
      return Item.getItemFromBlock(Blocks.TALL_GRASS);
   }

   public AbstractVariantBlock() {
      super(Material.wood);
      BlockState2 iblockstate = this.blockState.getDefaultState();
      if(!this.isDouble()) {
         iblockstate = iblockstate.withProperty(HALF, DoubleHalf.BOTTOM);
      }

      this.setDefaultState(iblockstate.withProperty(TYPE, PlantType.DEFAULT));
      this.setCreativeTab(Biome2.TYPE_J);
   }

   @Override
   public String getVariantName(int meta) {
      // Unlike getVariantKey, meta is passed to byMetadata without masking.
      return super.getUnlocalizedName() + StringTableQ.strings[0x4d & ~0x4a72] + PlantType.byMetadata(meta).getName();
   }
}
