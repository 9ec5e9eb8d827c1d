/*
 * Rock block with one Variant property that is stored directly as metadata. Each variant supplies
 * its own metadata and map colour. Item damage and the sub-block list use the same metadata, so
 * items and placed blocks keep their variant.
 */
package unnamed;

import java.util.List;

public class VariantBlock3 extends Block {

	public static final PropertyEnum<Variant> variant = PropertyEnum.<Variant>createAll(StringTableQ.strings[0x21df & 0x9d3], Variant.class);

	public VariantBlock3() {
		super(Material.rock);
		this.setDefaultState(this.blockState.getDefaultState().withProperty(variant, Variant.STONE));
		this.setCreativeTab(Biome2.TYPE_J);
	}

	@Override
	public void getSubBlocks(Item item, Biome2 biome, List<ItemStack> list) {
		Variant[] variants = Variant.values();
		int count = variants.length;

		// Adds one stack per variant, in enum order, each carrying that variant's metadata.
		for(int index = 0; index < count; ++index) {
			Variant volcanoballasttype1 = variants[index];
			list.add(new ItemStack(item, 1, volcanoballasttype1.getMetadata()));
		}

	}

	@Override
	public int getMetaFromState(BlockState2 state) {
		return state.getValue(variant).getMetadata();
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		// Metadata maps back to a variant through Variant.fromMetadata.
		return this.getDefaultState().withProperty(variant, Variant.fromMetadata(meta));
	}

	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, variant);
	}

	@Override
	public MapColor getMapColor(BlockState2 state) {
		// The map colour comes from the current variant, unlike the fixed colours of the other
		// blocks here.
		return state.getValue(variant).getMapColor();
	}

	@Override
	public int damageDropped(BlockState2 state) {
		// The drop keeps the variant's metadata so that placing it restores the same variant.
		return state.getValue(variant).getMetadata();
	}
}
