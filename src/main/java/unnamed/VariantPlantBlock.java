package unnamed;

import java.util.List;

public abstract class VariantPlantBlock extends SurfacePlantBlock
{
	/**
	 * This stays null until getVariantProperty is first called, so always read it through that
	 * method.
	 */
	protected PropertyEnum<BlockState> variantProperty;

	protected VariantPlantBlock()
	{
		super();
		// RED blocks default to POPPY. Every other variant type defaults to DANDELION.
		this.setDefaultState(this.blockState.getDefaultState().withProperty(this.getVariantProperty(),
																			this.getVariantType() == RenderType.RED ? BlockState.POPPY : BlockState.DANDELION));
	}

	public abstract RenderType getVariantType();

	@Override
	public int getDamageValue(BlockState2 state)
	{
		return state.getValue(this.getVariantProperty()).getMeta();
	}

	@Override
	public BlockState2 getStateFromMeta(int meta)
	{
		return this.getDefaultState().withProperty(this.getVariantProperty(),
												   BlockState.fromMeta(this.getVariantType(), meta));
	}

	@Override
	public int getMetaFromState(BlockState2 state)
	{
		return state.getValue(this.getVariantProperty()).getMeta();
	}

	@Override
	protected StateContainer createBlockState()
	{
		return new StateContainer(this, this.getVariantProperty());
	}

	public BlockProperty<BlockState> getVariantProperty()
	{
		if (this.variantProperty == null)
		{
			// The filter keeps only states whose variant type equals this block's
			// getVariantType().
			this.variantProperty = PropertyEnum.createFiltered(StringPool.strings[0xc81 & 0xa9], BlockState.class,
															   new OwnerVariantPredicate(this));
		}
		return this.variantProperty;
	}

	@Override
	public BlockRenderLayer getRenderLayer()
	{
		return BlockRenderLayer.XZ;
	}

	@Override
	public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list)
	{
		// One stack per variant of this type, with the variant's meta as the damage value.
		for (BlockState blockState : BlockState.getAllOfType(this.getVariantType()))
		{
			list.add(new ItemStack(item, 1, blockState.getMeta()));
		}
	}
}
