/*
 * Slab block whose state pairs a PistonVariant with one extra flag: ENABLED when the subclass
 * reports isDouble(), HALF otherwise. getStateFromMeta and getMetaFromState keep the variant meta
 * in the low three bits and that flag in bit 8, and they must stay inverse to each other.
 * createBlockState registers only the property set that matches isDouble(). Drops and pick results
 * always give the single slab item, and the double slab item gets no creative sub-items.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class DirectionalVariantBlock extends BlockSlab {
	public final static PropertyEnum<PistonVariant> VARIANT = PropertyEnum.create(StringTableQ.strings[0x11d7 & 0x21d3],
			PistonVariant.class);
	public final static BooleanStateProperty ENABLED = BooleanStateProperty.create(StateStrings.strings[0x59b0 & 0x27e0]);

	public DirectionalVariantBlock() {
		super(Material.rock);
		// isDouble() is read while the base constructor runs, so a subclass must answer it without
		// relying on its own fields being set yet.
		BlockState2 blockState = this.blockState.getBaseState();
		if (isDouble()) {
			blockState = blockState.withProperty(ENABLED, false);
		} else {
			blockState = blockState.withProperty(HALF, DoubleHalf.BOTTOM);
		}
		this.setDefaultState(blockState.withProperty(VARIANT, PistonVariant.DEFAULT));
		this.setCreativeTab(Biome2.TYPE_J);
	}

	@Override
	public void getSubBlocks(Item item, Biome2 type, List<ItemStack> list) {
		if (item != Item.getItemFromBlock(Blocks.DIRECTIONAL_DOUBLE_SLAB)) {
			for (PistonVariant variant : PistonVariant.values()) {
				// HIDDEN gets no creative entry; every other variant is listed under its own meta.
				if (!(variant == PistonVariant.HIDDEN)) {
					list.add(new ItemStack(item, 1, variant.getMeta()));
				}
			}
		}
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		BlockState2 state = this.getDefaultState().withProperty(VARIANT, PistonVariant.fromMeta(meta & 7));

		// bit 8 holds the enabled flag for double blocks and the top half for single ones
		if (isDouble()) {
			state = state.withProperty(ENABLED, (meta & 8) != 0);
		} else {
			state = state.withProperty(HALF, (meta & 8) == 0 ? DoubleHalf.BOTTOM : DoubleHalf.TOP);
		}

		return state;
	}

	@Override
	public int getMetaFromState(BlockState2 state) {
		int meta = 0;
		// Example: variant meta 3 on a top-half single slab gives 3 | 8 = 11, which
		// getStateFromMeta reads back as fromMeta(11 & 7 = 3) with HALF TOP.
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
	protected BlockStateContainer createBlockState() {
		// The property set must match what the constructor and the meta methods touch: a single
		// slab never carries ENABLED and a double one never carries HALF.
		return isDouble() ? 
				new BlockStateContainer(this, ENABLED, VARIANT)
				:
				new BlockStateContainer(this, HALF, VARIANT);
	}

	@Override
	public int getDroppedMeta(BlockState2 state) {
		// Only the variant survives in the dropped meta; the half or enabled bit is dropped.
		return state.getValue(VARIANT).getMeta();
	}

	@Override
	public Object getVariantKey(ItemStack stack) {
		// Masking with 7 ignores bit 8 of the stack damage, so only the variant decides the key.
		return PistonVariant.fromMeta(stack.getItemDamage() & 7);
	}

	@Override
	public MapColor getMapColor(BlockState2 state) {
		return state.getValue(VARIANT).getMapColor();
	}

	@Override
	public String getVariantName(int meta) {
		return super.getUnlocalizedName() + StringTableQ.strings[~0x6f72 & 0x26f] + PistonVariant.fromMeta(meta).getName();
	}

	@Override
	public StateProperty<?> getVariantProperty() {
		return VARIANT;
	}

	@Override
	public Item getItemDrop(BlockState2 state, Random random, int fortune) {
		// Both the single and double forms drop the single slab item, with getDroppedMeta
		// supplying the variant.
		return Item.getItemFromBlock(Blocks.DIRECTIONAL_SLAB);
	}

	@Override
	public Item getPickItem(World worldIn, BlockPos pos) {
		return Item.getItemFromBlock(Blocks.DIRECTIONAL_SLAB);
	}
}
