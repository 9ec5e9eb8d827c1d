/*
 * Rock block with one SandstoneVariant property that is stored directly as metadata. Metadata,
 * dropped item damage and the sub-block list all use each variant's getMetadata, and fromMetadata
 * maps a value back, so a dropped or listed item places the same variant.
 */
package unnamed;

import java.util.List;

public class PillarBlock extends Block {

	public static final PropertyEnum<SandstoneVariant> variant = PropertyEnum.createAll(MessageKeys.strings[0x1c8d & 0x181], SandstoneVariant.class);

	@Override
	public int getMetaFromState(BlockState2 state) {
		return state.getValue(variant).getMetadata();
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		return this.getDefaultState().withProperty(variant, SandstoneVariant.fromMetadata(meta));
	}

	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, variant);
	}

	@Override
	public MapColor getMapColor(BlockState2 state) {
		return MapColor.SAND;
	}

	@Override
	public void getSubBlocks(Item item, Biome2 biome, List<ItemStack> list) {
		SandstoneVariant[] variants = SandstoneVariant.values();
		int count = variants.length;

		// Adds one stack per variant, in enum order, each carrying that variant's metadata.
		for(int index = 0; index < count; ++index) {
			SandstoneVariant enumtype = variants[index];
			list.add(new ItemStack(item, 1, enumtype.getMetadata()));
		}

	}

	public PillarBlock() {
		super(Material.rock);
		this.setDefaultState(this.blockState.getDefaultState().withProperty(variant, SandstoneVariant.DEFAULT));
		this.setTypes(Biome2.TYPE_J);
	}

	@Override
	public int damageDropped(BlockState2 state) {
		// The drop keeps the variant's metadata so that placing it restores the same variant.
		return state.getValue(variant).getMetadata();
	}
}
