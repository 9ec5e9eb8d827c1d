/*
 * A plant block whose single property holds a FlowerType limited to this block's getVariantType().
 * The damage value and the metadata are both the FlowerType's meta. The default is POPPY for
 * RenderType.RED and DANDELION otherwise.
 */
package unnamed;

import java.util.List;

public abstract class VariantPlantBlock extends SurfacePlantBlock
{
	protected PropertyEnum<FlowerType> variantProperty;

	protected VariantPlantBlock()
	{
		super();
		this.setDefaultState(this.blockState.getDefaultState().withProperty(this.getVariantProperty(),
																			this.getVariantType() == RenderType.RED ? FlowerType.POPPY : FlowerType.DANDELION));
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
												   FlowerType.fromMeta(this.getVariantType(), meta));
	}

	@Override
	public int getMetaFromState(BlockState2 state)
	{
		return state.getValue(this.getVariantProperty()).getMeta();
	}

	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, this.getVariantProperty());
	}

	public PropertyEnum<FlowerType> getVariantProperty()
	{
		// Created on the first call and reused after that, so every caller gets the same property.
		// Its filter keeps only FlowerTypes whose variant type matches this block's.
		if (this.variantProperty == null)
		{
			this.variantProperty = PropertyEnum.createFiltered(StringPool.strings[0xc81 & 0xa9], FlowerType.class,
															   new OwnerVariantPredicate(this));
		}
		return this.variantProperty;
	}

	@Override
	public OffsetType getOffsetType()
	{
		return OffsetType.XZ;
	}

	@Override
	public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list)
	{
		// Lists one stack per FlowerType of this block's variant type, each with that type's meta
		// as damage.
		for (FlowerType blockState : FlowerType.getAllOfType(this.getVariantType()))
		{
			list.add(new ItemStack(item, 1, blockState.getMeta()));
		}
	}
}
