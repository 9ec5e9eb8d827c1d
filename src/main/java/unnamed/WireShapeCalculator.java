/*
 * Computes and stores the shape of one power-component cell from its horizontal neighbours, and
 * keeps linked neighbours consistent. The constructor reads the cell's current shape and seeds
 * connections with the two cells that shape points at. updateState then tests which neighbours can
 * accept a link and picks a straight, corner or ascending shape. It writes that shape and calls
 * computeShape on each linked neighbour, so the neighbour adds this cell and reshapes. Neighbour
 * calculators are built fresh from the world each time, so the world is the only state they share.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.List;

public class WireShapeCalculator
{
	/**
	 * The block passed in by the caller. Its property supplies the initial shape, and it is handed
	 * on to every neighbour calculator.
	 */
	final BlockRail owner;
	/**
	 * Taken from the state's own block by a cast, so the state must belong to a BlockRail. It
	 * supplies fullConnect and the property used when writing.
	 */
	private final BlockRail wireBlock;
	private final boolean fullConnect;
	private final BlockPos wirePos;
	/**
	 * Cells this one links to. applyShape leaves exactly two, while computeShape can add a third
	 * before reshaping.
	 */
	private final List<BlockPos> connections;
	private BlockState2 wireState;
	private final World world;
	
	/**
	 * Rebuilds the link list as the two cells the shape points to. An ascending shape's raised end
	 * is stored one step up.
	 */
	private void applyShape(RailShape paramEnumRailShape)
	{
		connections.clear();
		switch (paramEnumRailShape)
		{
			case NORTH_SOUTH:
			{
				connections.add(wirePos.north());
				connections.add(wirePos.south());
				break;
			}
			case EAST_WEST:
			{
				connections.add(wirePos.west());
				connections.add(wirePos.east());
				break;
			}
			case ASCENDING_EAST:
			{
				connections.add(wirePos.west());
				connections.add(wirePos.east().up());
				break;
			}
			case ASCENDING_WEST:
			{
				connections.add(wirePos.west().up());
				connections.add(wirePos.east());
				break;
			}
			case ASCENDING_NORTH:
			{
				connections.add(wirePos.north().up());
				connections.add(wirePos.south());
				break;
			}
			case ASCENDING_SOUTH:
			{
				connections.add(wirePos.north());
				connections.add(wirePos.south().up());
				break;
			}
			case SOUTH_EAST:
			{
				connections.add(wirePos.east());
				connections.add(wirePos.south());
				break;
			}
			case SOUTH_WEST:
			{
				connections.add(wirePos.west());
				connections.add(wirePos.south());
				break;
			}
			case NORTH_WEST:
			{
				connections.add(wirePos.west());
				connections.add(wirePos.north());
				break;
			}
			case NORTH_EAST:
			{
				BlockPos localBlockPos1 = wirePos.east();
				connections.add(localBlockPos1);
				connections.add(wirePos.north());
			}
		}
	}
	
	/**
	 * Called on a neighbour from updateState. It records the caller's cell as a link, then picks a
	 * shape from the links it now holds, matching by x and z only. Unlike updateState, it has no
	 * junction fallback and no forced write, and it does not itself visit further neighbours.
	 */
	private void computeShape(WireShapeCalculator paramBlockWire)
	{
		connections.add(paramBlockWire.wirePos);
		BlockPos localBlockPos1 = wirePos.north();
		BlockPos localBlockPos2 = wirePos.south();
		BlockPos localBlockPos3 = wirePos.west();
		BlockPos localBlockPos4 = wirePos.east();
		boolean i = containsConnection(localBlockPos1);
		boolean j = containsConnection(localBlockPos2);
		boolean k = containsConnection(localBlockPos3);
		boolean l = containsConnection(localBlockPos4);
		RailShape localEnumRailShape = null;
		if ((i) || (j)) localEnumRailShape = RailShape.NORTH_SOUTH;
		// East-west overrides north-south when links lie on both axes.
		if ((k) || (l)) localEnumRailShape = RailShape.EAST_WEST;
		// Example: links north and west alone give NORTH_WEST. With fullConnect, the same links
		// stay EAST_WEST.
		if (!fullConnect)
		{
			if ((j) && (l) && (!i) && (!k)) localEnumRailShape = RailShape.SOUTH_EAST;
			if ((j) && (k) && (!i) && (!l)) localEnumRailShape = RailShape.SOUTH_WEST;
			if ((i) && (k) && (!j) && (!l)) localEnumRailShape = RailShape.NORTH_WEST;
			if ((i) && (l) && (!j) && (!k)) localEnumRailShape = RailShape.NORTH_EAST;
		}
		// A straight shape becomes ascending when a power component sits above one end. If both
		// ends qualify, the second check wins.
		if (localEnumRailShape == RailShape.NORTH_SOUTH)
		{
			if (BlockRail.isPowerSourceAt(world, localBlockPos1.up())) localEnumRailShape = RailShape.ASCENDING_NORTH;
			if (BlockRail.isPowerSourceAt(world, localBlockPos2.up())) localEnumRailShape = RailShape.ASCENDING_SOUTH;
		}
		if (localEnumRailShape == RailShape.EAST_WEST)
		{
			if (BlockRail.isPowerSourceAt(world, localBlockPos4.up())) localEnumRailShape = RailShape.ASCENDING_EAST;
			if (BlockRail.isPowerSourceAt(world, localBlockPos3.up())) { localEnumRailShape = RailShape.ASCENDING_WEST;
			}
		}
		// With no link on either axis, the shape falls back to NORTH_SOUTH.
		if (localEnumRailShape == null)
		{
			localEnumRailShape = RailShape.NORTH_SOUTH;
		}
		wireState = wireState.withProperty(wireBlock.getShapeProperty(), localEnumRailShape);
		world.setBlockState(wirePos, wireState, 3);
	}
	
	private boolean isWireNeighbor(BlockPos paramBlockPos)
	{
		// A neighbour counts if a power component is at the position or one step above or below
		// it.
		return (BlockRail.isPowerSourceAt(world, paramBlockPos)) || (BlockRail.isPowerSourceAt(world, paramBlockPos.up())) || (BlockRail.isPowerSourceAt(world, paramBlockPos.down()));
	}
	
	private boolean canConnectTo(BlockPos paramBlockPos)
	{
		// A neighbour accepts when a power component sits level with, above or below it, and after
		// its links are pruned it either already links here or does not hold exactly two links.
		WireShapeCalculator localBlockWire = getWireAt(paramBlockPos);
		if (localBlockWire == null) return false;
		localBlockWire.pruneConnections();
		return localBlockWire.shouldRemainConnected(this);
	}
	
	private boolean isConnectedTo(WireShapeCalculator paramBlockWire)
	{
		return containsConnection(paramBlockWire.wirePos);
	}
	
	// Only the horizontal coordinates are compared
	private boolean containsConnection(BlockPos paramBlockPos)
	{
		for (int i = 0; i < connections.size(); i++)
		{
			BlockPos localBlockPos = connections.get(i);
			// Ignoring y lets a raised end, which is stored one step up, still match a level
			// neighbour.
			if ((localBlockPos.getX() == paramBlockPos.getX()) && (localBlockPos.getZ() == paramBlockPos.getZ())) { return true;
			}
		}
		return false;
	}
	
	private boolean shouldRemainConnected(WireShapeCalculator paramBlockWire)
	{
		// Exactly two links means both ends are taken, so another cell is refused unless it is
		// already one of them.
		return (isConnectedTo(paramBlockWire)) || (connections.size() != 2);
	}
	
	private WireShapeCalculator getWireAt(BlockPos paramBlockPos)
	{
		BlockState2 localIBlockState = world.getBlockState(paramBlockPos);
		// The search order is the position itself, then above, then below, and the first power
		// component found wins.
		if (BlockRail.isPowerComponent(localIBlockState)) return new WireShapeCalculator(owner, world, paramBlockPos, localIBlockState);
		BlockPos localBlockPos1 = paramBlockPos.up();
		BlockState2 localIBlockState1 = world.getBlockState(localBlockPos1);
		if (BlockRail.isPowerComponent(localIBlockState1)) return new WireShapeCalculator(owner, world, localBlockPos1, localIBlockState1);
		BlockPos localBlockPos2 = paramBlockPos.down();
		BlockState2 localIBlockState2 = world.getBlockState(localBlockPos2);
		return BlockRail.isPowerComponent(localIBlockState2) ? new WireShapeCalculator(owner, world, localBlockPos2, localIBlockState2) : null;
	}
	
	private void pruneConnections()
	{
		// Keeps a link only where a power component still sits at, above or below the stored cell
		// and links back here. The stored position is replaced with the component's real one.
		// Decrementing i after a removal stops the following element from being skipped.
		for (int i = 0; i < connections.size(); i++)
		{
			WireShapeCalculator localBlockWire = getWireAt(connections.get(i));
			if ((localBlockWire != null) && (localBlockWire.isConnectedTo(this))) connections.set(i, localBlockWire.wirePos); else
				connections.remove(i--);
		}
	}
	
	protected int countConnections()
	{
		// Counts the horizontal sides with a power component at, above or below the neighbour,
		// giving 0 to 4.
		int i = 0;
		for (Object localEnumFacing : Plane.HORIZONTAL)
			if (isWireNeighbor(wirePos.offset((Direction)localEnumFacing))) i++;
		return i;
	}
	
	public BlockState2 getState()
	{
		return wireState;
	}
	
	public WireShapeCalculator(BlockRail paramBlockRail, World paramWorld, BlockPos paramBlockPos, BlockState2 paramIBlockState)
	{
		owner = paramBlockRail;
		connections = Lists.newArrayList();
		world = paramWorld;
		wirePos = paramBlockPos;
		wireState = paramIBlockState;
		wireBlock = (BlockRail)paramIBlockState.getBlock();
		// Read before applyShape so that connections mirror the shape already in the world.
		RailShape localEnumRailShape = paramIBlockState.getValue(paramBlockRail.getShapeProperty());
		fullConnect = wireBlock.fullConnect;
		applyShape(localEnumRailShape);
	}
	
	// Picks the shape from the connectable neighbours, stores it and lets the connected neighbours update theirs
	public WireShapeCalculator updateState(boolean paramBoolean1, boolean paramBoolean2)
	{
		BlockPos localBlockPos1 = wirePos.north();
		BlockPos localBlockPos2 = wirePos.south();
		BlockPos localBlockPos3 = wirePos.west();
		BlockPos localBlockPos4 = wirePos.east();
		boolean i = canConnectTo(localBlockPos1);
		boolean j = canConnectTo(localBlockPos2);
		boolean k = canConnectTo(localBlockPos3);
		boolean l = canConnectTo(localBlockPos4);
		RailShape localEnumRailShape = null;
		// First pass: a straight shape only when every connectable neighbour lies on one axis, and
		// a corner only for exactly two adjacent sides when corners are allowed.
		if (((i) || (j)) && (!k) && (!l)) localEnumRailShape = RailShape.NORTH_SOUTH;
		if (((k) || (l)) && (!i) && (!j)) localEnumRailShape = RailShape.EAST_WEST;
		if (!fullConnect)
		{
			if ((j) && (l) && (!i) && (!k)) localEnumRailShape = RailShape.SOUTH_EAST;
			if ((j) && (k) && (!i) && (!l)) localEnumRailShape = RailShape.SOUTH_WEST;
			if ((i) && (k) && (!j) && (!l)) localEnumRailShape = RailShape.NORTH_WEST;
			if ((i) && (l) && (!j) && (!k)) localEnumRailShape = RailShape.NORTH_EAST;
		}
		// Reached when nothing connects, at three- or four-way junctions, and for corner pairs
		// under fullConnect, where east-west wins. paramBoolean1 picks the winning corner by the
		// order of the checks. Example: with north, south and east connectable, the powered order
		// ends on NORTH_EAST and the unpowered order ends on SOUTH_EAST.
		if (localEnumRailShape == null)
		{
			if ((i) || (j)) localEnumRailShape = RailShape.NORTH_SOUTH;
			if ((k) || (l)) localEnumRailShape = RailShape.EAST_WEST;
			if (!fullConnect)
			{
				if (paramBoolean1)
				{
					if ((j) && (l)) localEnumRailShape = RailShape.SOUTH_EAST;
					if ((k) && (j)) localEnumRailShape = RailShape.SOUTH_WEST;
					if ((l) && (i)) localEnumRailShape = RailShape.NORTH_EAST;
					if ((i) && (k)) { localEnumRailShape = RailShape.NORTH_WEST;
					}
				}
				else
				{
					if ((i) && (k)) localEnumRailShape = RailShape.NORTH_WEST;
					if ((l) && (i)) localEnumRailShape = RailShape.NORTH_EAST;
					if ((k) && (j)) localEnumRailShape = RailShape.SOUTH_WEST;
					if ((j) && (l)) { localEnumRailShape = RailShape.SOUTH_EAST;
					}
				}
			}
		}
		// A straight shape rises toward an end whose cell one step up holds a power component.
		if (localEnumRailShape == RailShape.NORTH_SOUTH)
		{
			if (BlockRail.isPowerSourceAt(world, localBlockPos1.up())) localEnumRailShape = RailShape.ASCENDING_NORTH;
			if (BlockRail.isPowerSourceAt(world, localBlockPos2.up())) localEnumRailShape = RailShape.ASCENDING_SOUTH;
		}
		if (localEnumRailShape == RailShape.EAST_WEST)
		{
			if (BlockRail.isPowerSourceAt(world, localBlockPos4.up())) localEnumRailShape = RailShape.ASCENDING_EAST;
			if (BlockRail.isPowerSourceAt(world, localBlockPos3.up())) { localEnumRailShape = RailShape.ASCENDING_WEST;
			}
		}
		if (localEnumRailShape == null)
		{
			localEnumRailShape = RailShape.NORTH_SOUTH;
		}
		// Links are rebuilt from the new shape before neighbours are visited, so the pass below
		// reaches exactly the cells the shape points at.
		applyShape(localEnumRailShape);
		wireState = wireState.withProperty(wireBlock.getShapeProperty(), localEnumRailShape);
		// The write and the neighbour pass run when forced by paramBoolean2, or when the world's
		// state at the cell differs from the new one.
		if ((paramBoolean2) || (world.getBlockState(wirePos) != wireState))
		{
			world.setBlockState(wirePos, wireState, 3);
			for (int m = 0; m < connections.size(); m++)
			{
				WireShapeCalculator localBlockWire = getWireAt(connections.get(m));
				if (localBlockWire != null)
				{
					localBlockWire.pruneConnections();
					// A neighbour whose two ends are already taken by other cells keeps its shape.
					if (localBlockWire.shouldRemainConnected(this)) localBlockWire.computeShape(this);
				}
			}
		}
		return this;
	}
}
