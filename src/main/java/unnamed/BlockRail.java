/*
 * Abstract base for a flat, non-opaque block that rests on a solid side below and stores a
 * RailShape under a property the subclass supplies. Addition and neighbour changes act only on the
 * server. onBlockAdded passes the state to WireShapeCalculator through getConnectedState.
 * neighborChanged either drops the block when its support is gone or hands the event to the
 * onNeighborWireChanged hook. fullConnect is fixed at construction; WireShapeCalculator reads it
 * to forbid corner shapes, and here it adds extra neighbour notifications.
 */
package unnamed;

public abstract class BlockRail extends Block
{
	/**
	 * Read directly by WireShapeCalculator. When true, it also triggers a neighborChanged pass
	 * after addition and two extra notifications on removal.
	 */
	protected final boolean fullConnect;
	
	@Override
	public DrawMode getDrawMode()
	{
		return DrawMode.MODEL;
	}
	
	@Override
	public boolean isOpaqueCube()
	{
		return false;
	}
	
	/**
	 * Hook that neighborChanged calls only when the block stays in place. It is empty here, so
	 * subclasses opt in by overriding it.
	 */
	protected void onNeighborWireChanged(World paramWorld, BlockPos paramBlockPos, BlockState2 paramIBlockState, Block paramBlock)
	{
	}
	
	@Override
	public void setBlockBoundsBasedOnState(IBlockAccess paramIBlockAccess, BlockPos paramBlockPos)
	{
		BlockState2 localIBlockState = paramIBlockAccess.getBlockState(paramBlockPos);
		// Any other block at this position yields no shape and so the flat box, 0.125 high. An
		// ascending shape raises the top to 0.625.
		RailShape localEnumRailShape = (localIBlockState.getBlock() == this ? localIBlockState.getValue(getShapeProperty()) : null);
		if ((localEnumRailShape == null) || (!localEnumRailShape.isAscending()))
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
		else
			setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.625F, 1.0F);
	}
	
	protected BlockState2 getConnectedState(World world, BlockPos paramBlockPos, BlockState2 paramIBlockState, boolean paramBoolean)
	{
		// On the client the state passes through unchanged. On the server the calculator is given
		// whether the cell is powered, which decides the corner at junctions. paramBoolean forces
		// the write and the neighbour pass even when the shape is unchanged.
		return world.isRemote ? paramIBlockState : new WireShapeCalculator(this, world, paramBlockPos, paramIBlockState).updateState(world.isBlockPowered(paramBlockPos), paramBoolean).getState();
	}
	
	@Override
	public Placement rayTrace(World world, BlockPos paramBlockPos, Vec3 paramVec31, Vec3 paramVec32)
	{
		// Bounds are refreshed first so the ray test uses the height for this position's shape
		// rather than whatever bounds were last set.
		setBlockBoundsBasedOnState(world, paramBlockPos);
		return super.rayTrace(world, paramBlockPos, paramVec31, paramVec32);
	}
	
	@Override
	public void onBlockAdded(World world, BlockPos paramBlockPos, BlockState2 paramIBlockState)
	{
		if (!world.isRemote)
		{
			// True forces the shape write and the neighbour updates.
			paramIBlockState = getConnectedState(world, paramBlockPos, paramIBlockState, true);
			// With fullConnect the new state is checked for support at once, so the block drops
			// right away if it cannot stay.
			if (fullConnect)
				neighborChanged(world, paramBlockPos, paramIBlockState, this);
		}
	}
	
	public abstract StateProperty<RailShape> getShapeProperty();
	
	@Override
	public void neighborChanged(World world, BlockPos paramBlockPos, BlockState2 paramIBlockState, Block paramBlock)
	{
		if (!world.isRemote)
		{
			RailShape localEnumRailShape = paramIBlockState.getValue(getShapeProperty());
			// The block drops as an item and is cleared when the block below has no solid side, or when an
			// ascending shape has no solid side on the neighbour checked for it.
			int i = !World.isSolidSide(world, paramBlockPos.down()) ? 1 : 0;
			if ((localEnumRailShape == RailShape.ASCENDING_EAST) && (!World.isSolidSide(world, paramBlockPos.east()))) i = 1;
			else if ((localEnumRailShape == RailShape.ASCENDING_WEST) && (!World.isSolidSide(world, paramBlockPos.west()))) i = 1;
			else if ((localEnumRailShape == RailShape.ASCENDING_NORTH) && (!World.isSolidSide(world, paramBlockPos.north()))) i = 1;
			else if ((localEnumRailShape == RailShape.ASCENDING_SOUTH) && (!World.isSolidSide(world, paramBlockPos.south()))) i = 1;
			if (i != 0)
			{
				dropBlockAsItem(world, paramBlockPos, paramIBlockState, 0);
				world.setBlockToAir(paramBlockPos);
			}
			else
			{
				onNeighborWireChanged(world, paramBlockPos, paramIBlockState, paramBlock);
			}
		}
	}
	
	/**
	 * Reads whatever block the world holds at the position and tests it against the four power
	 * components.
	 */
	public static boolean isPowerSourceAt(World world, BlockPos paramBlockPos)
	{
		return isPowerComponent(world.getBlockState(paramBlockPos));
	}
	
	@Override
	public boolean canPlaceBlockAt(World world, BlockPos paramBlockPos)
	{
		return World.isSolidSide(world, paramBlockPos.down());
	}
	
	protected BlockRail(boolean paramBoolean)
	{
		super(Material.circuits);
		fullConnect = paramBoolean;
		// These bounds match the flat case of setBlockBoundsBasedOnState.
		setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
		setCreativeTab(Biome2.TYPE_F);
	}
	
	@Override
	public AxisAlignedBB getSelectedBoundingBox(World world, BlockPos paramBlockPos, BlockState2 paramIBlockState)
	{
		return null;
	}
	
	@Override
	public int getLightOpacity()
	{
		return 0;
	}
	
	@Override
	public boolean isFullCube()
	{
		return false;
	}
	
	@Override
	public void handleStateRemoval(World world, BlockPos paramBlockPos, BlockState2 paramIBlockState)
	{
		super.handleStateRemoval(world, paramBlockPos, paramIBlockState);
		// Removing an ascending shape notifies around the neighbour above. With fullConnect, the
		// cell itself and its neighbour below are notified too.
		if (paramIBlockState.getValue(getShapeProperty()).isAscending())
			world.notifyNeighborsOfStateChange(paramBlockPos.up(), this);
		if (fullConnect)
		{
			world.notifyNeighborsOfStateChange(paramBlockPos, this);
			world.notifyNeighborsOfStateChange(paramBlockPos.down(), this);
		}
	}
	
	public static boolean isPowerComponent(BlockState2 paramIBlockState)
	{
		Block localBlock = paramIBlockState.getBlock();
		return (localBlock == Blocks.POWER_COMPONENT_A) || (localBlock == Blocks.POWER_COMPONENT_B) || (localBlock == Blocks.POWER_COMPONENT_C) || (localBlock == Blocks.POWER_COMPONENT_D);
	}
}
