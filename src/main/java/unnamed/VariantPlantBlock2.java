/*
 * Leaves block with a PlantType variant limited to metadata below 4 plus two decay flags, stored
 * in four bits of metadata. Harvesting with shears on the server drops the block with its variant
 * kept and awards a stat. The rare-sapling variant drops saplings at a fixed chance of 40, the
 * fruiting variant can drop apples, and the two tinted variants take fixed colours.
 */
package unnamed;

import java.util.List;

public class VariantPlantBlock2 extends LeavesBlock {

   public static final PropertyEnum<PlantType> VARIANT = PropertyEnum.createFiltered(StringTableQ.strings[467 & 16883], PlantType.class, new LowVariantPredicate());


   @Override
   public void harvestBlock(World world, EntityPlayer playerEntity, BlockPos blockpos, final BlockState2 blockstate, TileEntity tileentity) {
      // Shears must be in the main hand; any other tool or an empty hand goes through the
      // inherited harvest.
      if(!world.isRemote && playerEntity.getHeldItemMainhand() != null && playerEntity.getHeldItemMainhand().getItem() == Items.shears) {
         playerEntity.addStat(NodeRegistry.blockNodes[Block.getIdFromBlock(this)]);
         dropBlockAsItem(world, blockpos, new ItemStack(Item.getItemFromBlock(this), 1, blockstate.getValue(VARIANT).getMetadata()));
      } else {
         super.harvestBlock(world, playerEntity, blockpos, blockstate, tileentity);
      }
   }

   @Override
   public int getMetaFromState(final BlockState2 blockState) {
      int i = 0;
      // Bit 4 is set when decay is off, the inverse of DECAYABLE, and bit 8 when CHECK_DECAY is
      // on. Variant 2 that does not decay and needs a check gives 2 | 4 | 8 = 14.
      i |= blockState.getValue(VARIANT).getMetadata();
      if(!blockState.getValue(DECAYABLE).booleanValue()) {
         i |= 4;
      }

      if(blockState.getValue(CHECK_DECAY).booleanValue()) {
         i |= 8;
      }

      return i;
   }

   @Override
   protected ItemStack createPickStack(final BlockState2 blockState) {
      return new ItemStack(Item.getItemFromBlock(this), 1, blockState.getValue(VARIANT).getMetadata());
   }

   @Override
   protected BlockStateContainer createBlockState() {
      return new BlockStateContainer(this, new StateProperty[]{VARIANT, CHECK_DECAY, DECAYABLE});
   }

   @Override
   public BlockState2 getStateFromMeta(int i) {
      // This is the inverse of getMetaFromState: 14 gives variant 2, DECAYABLE false because bit 4
      // is set, and CHECK_DECAY true.
      return this.getDefaultState().withProperty(VARIANT, this.createTreeGenerator(i)).withProperty(DECAYABLE, Boolean.valueOf((i & 4) == 0)).withProperty(CHECK_DECAY, Boolean.valueOf((i & 8) > 0));
   }

   @Override
   protected int getSaplingDropChance(final BlockState2 blockState) {
      // RARE_SAPLING uses 40, and every other variant takes the parent's value.
      return blockState.getValue(VARIANT) == PlantType.RARE_SAPLING?40:super.getSaplingDropChance(blockState);
   }

   @Override
   protected void onLeafDrop(World world, BlockPos blockpos, final BlockState2 blockState, int chance) {
      // chance must be positive, since Random.nextInt throws otherwise. The apple then drops with
      // odds of 1 in chance.
      if(blockState.getValue(VARIANT) == PlantType.FRUITING && world.rand.nextInt(chance) == 0) {
         this.dropBlockAsItem(world, blockpos, new ItemStack(Items.apple, 1, 0));
      }

   }

   @Override
   public void getSubBlocks(Item item, Biome2 creativetabs, List<ItemStack> list) {
      list.add(new ItemStack(item, 1, PlantType.FRUITING.getMetadata()));
      list.add(new ItemStack(item, 1, PlantType.SWAMP_TINTED.getMetadata()));
      list.add(new ItemStack(item, 1, PlantType.PLAIN_TINTED.getMetadata()));
      list.add(new ItemStack(item, 1, PlantType.RARE_SAPLING.getMetadata()));
   }

   @Override
   public PlantType createTreeGenerator(int meta) {
      // Takes the low two bits, so meta 14 gives the type with metadata 2.
      return PlantType.byMetadata((meta & 3) % 4);
   }

   @Override
   public int getVariantMeta(final BlockState2 state) {
      return state.getValue(VARIANT).getMetadata();
   }

   @Override
   public int getLightOpacityValue(final BlockState2 blockState) {
      if(blockState.getBlock() != this) {
         return super.getLightOpacityValue(blockState);
      } else {
         PlantType treeType = blockState.getValue(VARIANT);
         return treeType == PlantType.SWAMP_TINTED?Constants.getSwampColor():(treeType == PlantType.PLAIN_TINTED?Constants.getDefaultColor():super.getLightOpacityValue(blockState));
      }
   }

   @Override
   public int colorMultiplier(IBlockAccess iblockaccess, BlockPos pos, int i) {
      final BlockState2 state = iblockaccess.getBlockState(pos);
      // The tints apply only when the block at pos is this block; other variants and other blocks
      // use the parent colour.
      if(state.getBlock() == this) {
         PlantType treeType = state.getValue(VARIANT);
         if(treeType == PlantType.SWAMP_TINTED) {
            return Constants.getSwampColor();
         }

         if(treeType == PlantType.PLAIN_TINTED) {
            return Constants.getDefaultColor();
         }
      }

      return super.colorMultiplier(iblockaccess, pos, i);
   }

   public VariantPlantBlock2() {
      this.setDefaultState(this.blockState.getBaseState().withProperty(VARIANT, PlantType.FRUITING).withProperty(CHECK_DECAY, Boolean.valueOf(true)).withProperty(DECAYABLE, Boolean.valueOf(true)));
   }
}
