package unnamed;

import java.util.List;

/**
 * Leaves with a plant variant in VARIANT3 and a part type in the inherited VARIANT.
 */
public class VariantCornerBlock extends LeavesBlock2 {
   public static final PropertyEnum<PlantType> VARIANT3 = PropertyEnum.createFiltered(StringTableQ.strings[13271 & ~32300], PlantType.class, new LowVariantPredicate2());

   @Override
   public MapColor getMapColor(final BlockState2 blockState) {
      PlantType blazeTreeType = blockState.getValue(VARIANT3);
      // PRIMARY uses the variant's own map colour. Other part types map each variant to a fixed
      // colour, and RARE_SAPLING matches the default case.
      switch(blockState.getValue(VARIANT)) {
      case PRIMARY:
         return blazeTreeType.getMapColor();
      default:
         switch(blazeTreeType) {
         case SWAMP_TINTED:
            return PlantType.EXTRA_SECOND.getMapColor();
         case PLAIN_TINTED:
            return MapColor.QUARTZ;
         case RARE_SAPLING:
            return PlantType.SWAMP_TINTED.getMapColor();
         default:
            return PlantType.SWAMP_TINTED.getMapColor();
         }
      }
   }

   public VariantCornerBlock() {
      this.setDefaultState(this.stateContainer.getBaseState().withProperty(VARIANT3, PlantType.FRUITING).withProperty(VARIANT, PartType.PRIMARY));
   }

   @Override
   protected ItemStack createPickStack(final BlockState2 state) {
      // The picked item keeps only the variant; the part type is lost.
      return new ItemStack(Item.getItemFromBlock(this), 1, state.getValue(VARIANT3).getMetadata());
   }

   @Override
   protected StateContainer createBlockState() {
      return new StateContainer(this, new Property[]{VARIANT3, VARIANT});
   }

   // Low two bits hold the variant, bits 4 and 8 the part type.
   @Override
   public int getMetaFromState(final BlockState2 state) {
      int i = 0;
      // For example, variant 1 with SECONDARY_BOTH gives 1|12 = 13.
      i |= state.getValue(VARIANT3).getMetadata();
      switch(state.getValue(VARIANT)) {
      case SECONDARY_LOW:
         i |= 4;
         break;
      case SECONDARY_HIGH:
         i |= 8;
         break;
      case SECONDARY_BOTH:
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
      // Low two bits choose the variant, as in getMetaFromState.
      BlockState2 state = this.getDefaultState().withProperty(VARIANT3, PlantType.byMetadata((meta & 3) % 4));
      BlockState2 vari = null;
      // Bits 4 and 8 choose the part; 12 falls to the default, SECONDARY_BOTH, so every value 0 to
      // 15 decodes.
      switch(meta & 12) {
      case 0:
         vari = state.withProperty(VARIANT, PartType.PRIMARY);
         break;
      case 4:
         vari = state.withProperty(VARIANT, PartType.SECONDARY_LOW);
         break;
      case 8:
         vari = state.withProperty(VARIANT, PartType.SECONDARY_HIGH);
         break;
      default:
         vari = state.withProperty(VARIANT, PartType.SECONDARY_BOTH);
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
