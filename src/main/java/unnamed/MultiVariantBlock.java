/*
 * Stone-like block with five variants under one enum property, in which VARIANT_D and VARIANT_E
 * are placement orientations of VARIANT_C. onBlockPlaced turns the item's metadata and the clicked
 * face's axis into a variant. getDamageValue and getDroppedItemStack fold D and E back to C's
 * metadata, so only A, B and C exist as items. Those are the three stacks getSubBlocks lists.
 */
package unnamed;

import java.util.List;

public class MultiVariantBlock
		extends Block
{
	public static final PropertyEnum<RedstoneVariant> variantProperty = PropertyEnum.createAll(StringTableQ.strings[(0x9F3 & 0x35D3)], RedstoneVariant.class);
	
	@Override
	public int getMetaFromState(BlockState2 paramIBlockState)
	{
		return paramIBlockState.getValue(variantProperty).getMetadata();
	}
	
	@Override
	public void getSubBlocks(Item paramItem, Biome2 paramCreativeTabs, List<ItemStack> paramList)
	{
		paramList.add(new ItemStack(paramItem, 1, RedstoneVariant.VARIANT_A.getMetadata()));
		paramList.add(new ItemStack(paramItem, 1, RedstoneVariant.VARIANT_B.getMetadata()));
		paramList.add(new ItemStack(paramItem, 1, RedstoneVariant.VARIANT_C.getMetadata()));
	}
	
	public MultiVariantBlock()
	{
		super(Material.rock);
		setDefaultState(blockState.getDefaultState().withProperty(variantProperty, RedstoneVariant.VARIANT_A));
		setCreativeTab(Biome2.TYPE_J);
	}
	
	@Override
	public MapColor getMaterialFor(BlockState2 paramIBlockState)
	{
		return MapColor.QUARTZ;
	}
	
	@Override
	public int getDamageValue(BlockState2 paramIBlockState)
	{
		RedstoneVariant localEnumSkyStoneVariant = paramIBlockState.getValue(variantProperty);
		// Example: a VARIANT_E block reports VARIANT_C's metadata, and so does VARIANT_C itself.
		return (localEnumSkyStoneVariant == RedstoneVariant.VARIANT_D) || (localEnumSkyStoneVariant == RedstoneVariant.VARIANT_E) ? RedstoneVariant.VARIANT_C.getMetadata() : localEnumSkyStoneVariant.getMetadata();
	}
	
	@Override
	protected ItemStack getDroppedItemStack(BlockState2 paramIBlockState)
	{
		RedstoneVariant localEnumSkyStoneVariant = paramIBlockState.getValue(variantProperty);
		// D and E drop a single stack carrying C's metadata. Every other variant uses the parent's
		// drop.
		return (localEnumSkyStoneVariant == RedstoneVariant.VARIANT_D) || (localEnumSkyStoneVariant == RedstoneVariant.VARIANT_E) ? new ItemStack(Item.getItemFromBlock(this), 1, RedstoneVariant.VARIANT_C.getMetadata()) : super.getDroppedItemStack(paramIBlockState);
	}
	
	@Override
	public BlockState2 onBlockPlaced(World world, BlockPos paramBlockPos, Direction paramEnumFacing, float paramFloat1, float paramFloat2, float paramFloat3, int paramInt, LivingEntity2 paramEntityLivingBase)
	{
		// paramInt is the placing item's metadata. For C's metadata, a face on the X axis gives E,
		// a face on the Z axis gives D, and any other axis keeps C.
		if (paramInt == RedstoneVariant.VARIANT_C.getMetadata())
			switch (paramEnumFacing.getAxis())
			{
				case X:
					return getDefaultState().withProperty(variantProperty, RedstoneVariant.VARIANT_E);
				case Z:
					return getDefaultState().withProperty(variantProperty, RedstoneVariant.VARIANT_D);
				default:
					return getDefaultState().withProperty(variantProperty, RedstoneVariant.VARIANT_C);
			}
		// Any metadata other than B's or C's, including unknown values, places VARIANT_A.
		return paramInt == RedstoneVariant.VARIANT_B.getMetadata() ? getDefaultState().withProperty(variantProperty, RedstoneVariant.VARIANT_B) : getDefaultState().withProperty(variantProperty, RedstoneVariant.VARIANT_A);
	}
	
	@Override
	public BlockState2 getStateFromMeta(int paramInt)
	{
		// Inverse of getMetaFromState, through RedstoneVariant.fromMetadata.
		return getDefaultState().withProperty(variantProperty, RedstoneVariant.fromMetadata(paramInt));
	}
	
	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, variantProperty);
	}
}
