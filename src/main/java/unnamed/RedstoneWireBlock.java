/*
 * Concrete wire block built with fullConnect false, so corner shapes are allowed. Its RailShape is
 * stored under its own property and as metadata.
 */
package unnamed;

public class RedstoneWireBlock
		extends BlockRail
{
	public static final PropertyEnum<RailShape> shapeProperty = PropertyEnum.createAll(Messages.strings[(0xFFFF83B2 & 0x3B3)], RailShape.class);
	
	@Override
	public BlockState2 getStateFromMeta(int paramInt)
	{
		return getDefaultState().withProperty(shapeProperty, RailShape.fromMetadata(paramInt));
	}
	
	@Override
	protected void onNeighborWireChanged(World world, BlockPos paramBlockPos, BlockState2 paramIBlockState, Block paramBlock)
	{
		// Reshapes only when the changed neighbour is a signal source and exactly three horizontal
		// sides have a power component level with, above or below them. Passing false means the
		// state is written only if it differs from the stored one.
		if ((paramBlock.isSignalSource()) && (new WireShapeCalculator(this, world, paramBlockPos, paramIBlockState).countConnections() == 3))
			getConnectedState(world, paramBlockPos, paramIBlockState, false);
	}
	
	@Override
	public int getMetaFromState(BlockState2 paramIBlockState)
	{
		return paramIBlockState.getValue(shapeProperty).getMetadata();
	}
	
	@Override
	public StateProperty<RailShape> getShapeProperty()
	{
		return shapeProperty;
	}
	
	protected RedstoneWireBlock()
	{
		super(false);
		// Unplaced states use NORTH_SOUTH.
		setDefaultState(blockState.getDefaultState().withProperty(shapeProperty, RailShape.NORTH_SOUTH));
	}
	
	@Override
	protected BlockStateContainer createBlockState()
	{
		return new BlockStateContainer(this, shapeProperty);
	}
}
