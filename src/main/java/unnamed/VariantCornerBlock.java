/*
 * Block with two state properties, a PlantType variant limited to metadata below 4 and a
 * LeafVariant axis, packed into four bits of metadata. The map colour, pick stack and creative
 * listing all derive from these. getMetaFromState and getStateFromMeta must stay exact inverses.
 */
package unnamed;

import java.util.List;

public class VariantCornerBlock extends LeavesBlock2 {
   /**
    * LowVariantPredicate2 keeps only types with metadata 0 to 3, so the type fits in two bits.
    */
   public static final PropertyEnum<PlantType> VARIANT3 = PropertyEnum.createFiltered(StringTableQ.strings[13271 & ~32300], PlantType.class, new LowVariantPredicate2());

   @Override
   public MapColor getMapColor(final BlockState2 blockState) {
      PlantType blazeTreeType = blockState.getValue(VARIANT3);
      // Y uses the variant's own map colour. Other axes map each variant to a fixed
      // colour, and JUNGLE matches the default case.
      switch(blockState.getValue(VARIANT)) {
      case Y:
         return blazeTreeType.getMapColor();
      default:
         switch(blazeTreeType) {
         case SPRUCE:
            return PlantType.EXTRA_SECOND.getMapColor();
         case BIRCH:
            return MapColor.QUARTZ;
         case JUNGLE:
            return PlantType.SWAMP_TINTED.getMapColor();
         default:
            return PlantType.SWAMP_TINTED.getMapColor();
         }
      }
   }

   public VariantCornerBlock() {
      // The default state is FRUITING with the Y axis, which packs to the variant's metadata with
      // axis bits 0.
      this.setDefaultState(this.blockState.getBaseState().withProperty(VARIANT3, PlantType.FRUITING).withProperty(VARIANT, LeafVariant.Y));
   }

   @Override
   protected ItemStack createPickStack(final BlockState2 state) {
      // The item keeps the variant metadata but loses the axis.
      return new ItemStack(Item.getItemFromBlock(this), 1, state.getValue(VARIANT3).getMetadata());
   }

   @Override
   protected BlockStateContainer createBlockState() {
      // Every property used in withProperty must be listed here.
      return new BlockStateContainer(this, new StateProperty[]{VARIANT3, VARIANT});
   }

   // Low two bits hold the variant, bits 4 and 8 the part type.
   @Override
   public int getMetaFromState(final BlockState2 state) {
      int i = 0;
      i |= state.getValue(VARIANT3).getMetadata();
      // Y adds nothing, so with variant metadata 1, Z gives 1 | 8 = 9 and NONE gives 1 | 12 = 13.
      switch(state.getValue(VARIANT)) {
      case X:
         i |= 4;
         break;
      case Z:
         i |= 8;
         break;
      case NONE:
         i |= 12;
         break;
      default:
         break;
      }

      return i;
   }

   @Override
   public int getVariantMeta(final BlockState2 state) {
      return state.getValue(VARIANT3).getMetadata();
   }

   @Override
   public BlockState2 getStateFromMeta(int meta) {
      BlockState2 state = this.getDefaultState().withProperty(VARIANT3, PlantType.byMetadata((meta & 3) % 4));
      BlockState2 vari = null;
      // Decodes the axis bits: meta 9 gives variant 1 with Z. meta & 12 can only be 0, 4, 8 or 12,
      // so only 12 reaches the default and gives NONE.
      switch(meta & 12) {
      case 0:
         vari = state.withProperty(VARIANT, LeafVariant.Y);
         break;
      case 4:
         vari = state.withProperty(VARIANT, LeafVariant.X);
         break;
      case 8:
         vari = state.withProperty(VARIANT, LeafVariant.Z);
         break;
      default:
         vari = state.withProperty(VARIANT, LeafVariant.NONE);
      }

      return vari;
   }

   @Override
   public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list) {
      list.add(new ItemStack(item, 1, PlantType.FRUITING.getMetadata()));
      list.add(new ItemStack(item, 1, PlantType.SWAMP_TINTED.getMetadata()));
      list.add(new ItemStack(item, 1, PlantType.PLAIN_TINTED.getMetadata()));
      list.add(new ItemStack(item, 1, PlantType.RARE_SAPLING.getMetadata()));
   }
}
