/*
 * Records, for one section, which pairs of its faces can see each other. Connections are kept as a
 * square bit matrix indexed by Direction ordinal and are always written in both orders.
 * VisGraphCalculator fills an instance, and ChunkRenderState queries it through isConnected.
 */
package unnamed;

import java.util.BitSet;
import java.util.Set;

public class VisGraph
{
	private static final int FACING_COUNT = Direction.values().length;
	/**
	 * Bit index is from plus to times the direction count. For example, with six directions,
	 * ordinals 2 and 5 give bit 32, and 5 and 2 give bit 17.
	 */
	private final BitSet connections = new BitSet(FACING_COUNT * FACING_COUNT);

	public boolean isConnected(Direction from, Direction to)
	{
		return this.connections.get(from.ordinal() + to.ordinal() * FACING_COUNT);
	}

	/**
	 * Writes both orders, so isConnected answers the same regardless of argument order.
	 */
	public void setConnected(Direction from, Direction to, boolean connected)
	{
		this.connections.set(from.ordinal() + to.ordinal() * FACING_COUNT, connected);
		this.connections.set(to.ordinal() + from.ordinal() * FACING_COUNT, connected);
	}

	/**
	 * Connects every pair in the set, including each face with itself.
	 */
	public void setAllConnected(Set<Direction> connectedDirections)
	{
		for (Direction face : connectedDirections)
		{
			for (Direction facing2 : connectedDirections)
			{
				this.setConnected(face, facing2, true);
			}
		}
	}

	@Override
	public String toString()
	{
		// Builds a grid with a header row of direction initials, then one row per direction
		// showing Y or n for each pair; the diagonal uses a fixed table string.
		StringBuilder stringbuilder = new StringBuilder();
		stringbuilder.append(' ');

		for (Direction Direction : Direction.values())
		{
			stringbuilder.append(' ').append(Direction.toString().toUpperCase().charAt(0));
		}

		stringbuilder.append('\n');

		for (Direction Direction1 : Direction.values())
		{
			stringbuilder.append(Direction1.toString().toUpperCase().charAt(0));

			for (Direction facing2 : Direction.values())
			{
				if (Direction1 == facing2)
				{
					stringbuilder.append(StringTable.strings[0x257f & 0xb6d]);
				}
				else
				{
					boolean flag = this.isConnected(Direction1, facing2);
					stringbuilder.append(' ').append(flag ? 'Y' : 'n');
				}
			}

			stringbuilder.append('\n');
		}

		return stringbuilder.toString();
	}

	/**
	 * BitSet.size is the allocated bit capacity, a multiple of 64, so this covers at least every
	 * bit the matrix uses.
	 */
	public void fillConnections(boolean connected)
	{
		this.connections.set(0, this.connections.size(), connected);
	}
}
