/*
 * Slab block keyed by a DirectionVariant, with ENABLED as the extra property for double forms and
 * HALF for single ones. Metadata holds the variant meta in bits 0 to 2 and that flag in bit 8, and
 * getStateFromMeta and getMetaFromState must stay inverse to each other with that layout. Every
 * variant appears in the creative list for the single slab item. Drops and pick results always
 * give the single slab item.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class ExtendedVariantBlock extends BlockSlab {
	
   public final static PropertyEnum<DirectionVariant> VARIANT = PropertyEnum.create(StringTableQ.strings[0x3f3 & 0x75db], DirectionVariant.class);
   public final static BooleanStateProperty ENABLED = BooleanStateProperty.create(StateStrings.strings[0x49a5 & ~0x7e5f]);
   
   public ExtendedVariantBlock() {
		super(Material.rock);
		BlockState2 blockState = this.blockState.getBaseState();
		if (isDouble()) {
			// Double slabs start with ENABLED false and singles in the bottom half; both start on
			// the DEFAULT variant.
			blockState = blockState.withProperty(ENABLED, false);
		} else {
			blockState = blockState.withProperty(HALF, DoubleHalf.BOTTOM);
		}
		this.setDefaultState(blockState.withProperty(VARIANT, DirectionVariant.DEFAULT));
        this.setCreativeTab(Biome2.TYPE_J);

	}
	
	@Override
       public void getSubBlocks(Item item, Biome2 type, List<ItemStack> list) {
       // The double slab item gets no sub-items, so only single slabs show in the creative list.
       if (item != Item.getItemFromBlock(Blocks.EXTENDED_DOUBLE_SLAB)) {
      for (DirectionVariant variant : DirectionVariant.values()) {
         list.add(new ItemStack(item, 1, variant.getMeta()));
      }
     }
   }

	   @Override
	    public int getDroppedMeta(BlockState2 state) {
	        // Keeps only the variant meta, so a top-half slab drops the same stack as a
	        // bottom-half one.
	        return state.getValue(VARIANT).getMeta();
	    }
	    
	    @Override
	    public MapColor getMapColor(BlockState2 state) {
	    	return state.getValue(VARIANT).getMapColor();
	    }
	 

	   @Override
	public String getVariantName(int meta) {
		return super.getUnlocalizedName() + StringTableQ.strings[0x618d & 0x82d] + DirectionVariant.fromMeta(meta).getName();
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		// meta & 7 keeps the variant bits; e.g. meta 13 gives variant 5 and, for a single slab,
		// HALF TOP because 13 & 8 is 8.
		BlockState2 state = this.getDefaultState().withProperty(VARIANT, DirectionVariant.fromMeta(meta & 7));

		// bit 8 holds the enabled flag for double blocks and the top half for single ones
		if (isDouble()) {
			state = state.withProperty(ENABLED, (meta & 8) != 0);
		} else {
			state = state.withProperty(HALF, (meta & 8) == 0 ? DoubleHalf.BOTTOM : DoubleHalf.TOP);
		}

		return state;
	}
	   
		@Override
		   public Item getItemDrop(BlockState2 state, Random random, int fortune) {

			return Item.getItemFromBlock(Blocks.EXTENDED_SLAB);
		}
	
	
	    @Override
	    public String getLocalizedName() {
		   // The name is the unlocalized name plus a fixed table suffix, so it is the same for
		   // every variant.
		   return I18n.translateGlobal(this.getUnlocalizedName() + LangStrings.strings[~0x5765 & 0x612]);
	  }
	
	@Override
	public StateProperty<?> getVariantProperty() {
		return VARIANT;
	}

	@Override
	public int getMetaFromState(BlockState2 state) {
		int meta = 0;
		// Inverse of getStateFromMeta: a double slab with variant meta 2 and ENABLED true gives 2
		// | 8 = 10.
		meta |= state.getValue(VARIANT).getMeta();
		if (isDouble()) {
			if (state.getValue(ENABLED)) {
				meta |= 8;
			}
		} else {
			if (state.getValue(BlockSlab.HALF) == DoubleHalf.TOP) {
				meta |= 8;
			}
		}

		return meta;
	}

	@Override
	public Object getVariantKey(ItemStack stack) {
		return DirectionVariant.fromMeta(stack.getItemDamage() & 7);
	}


	@Override
	protected BlockStateContainer createBlockState() {
		// ENABLED is registered for double slabs and HALF for single ones; the constructor and
		// meta methods touch only the matching property.
		return isDouble() ? 
				new BlockStateContainer(this, ENABLED, VARIANT)
				:
				new BlockStateContainer(this, HALF, VARIANT);
	
	}
	
	@Override
	public Item getPickItem(World worldIn, BlockPos pos) {
		// Pick and drop both give the single slab item whatever the state.
		return Item.getItemFromBlock(Blocks.EXTENDED_SLAB);
	}
	
}
