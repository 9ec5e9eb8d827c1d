/*
 * Describes what a pointer hit: either a block, with the hit vector, face and block position, or
 * an entity, with the entity and a position.
 */
package unnamed;

public class Placement
{
	private BlockPos source;
	public Vec3 state;
	public Entity item;
	public PlacementKind kind;
	public Direction owner;

	public Placement(PlacementKind kind, Vec3 state, Direction owner, BlockPos source)
	{
		this.kind = kind;
		this.source = source;
		this.owner = owner;
		// Copies the vector, so later changes to the caller's Vec3 do not move this placement.
		this.state = new Vec3(state.x, state.y, state.z);
	}

	public Placement(Vec3 state, Direction owner)
	{
		// Without a block position, source falls back to BlockPos.ZERO.
		this(PlacementKind.BLOCK, state, owner, BlockPos.ZERO);
	}

	@Override
	public String toString()
	{
		return StringTableQ.strings[0x3de9 & 0x3ea]+this.kind+StringTableQ.strings[~0x7a04 & 0x71e9]+this.source+StringTableQ.strings[~0x7611 & 0x11ea]+this.owner+StringTableQ.strings[~0x4414 & 0x5ef]+this.state+StringTableQ.strings[0x1ef & 0x23ec]+this.item+'}';
	}

	public Placement(Vec3 clickedAt, Direction face, BlockPos pos)
	{
		this(PlacementKind.BLOCK, clickedAt, face, pos);
	}

	public Placement(Entity entity)
	{
		// Uses the entity's current position as the hit vector.
		this(entity, new Vec3(entity.posX, entity.posY, entity.posZ));
	}

	public Placement(Entity entity, Vec3 state)
	{
		// An entity hit stores the given vector itself rather than a copy, and leaves source and
		// owner null.
		this.kind = PlacementKind.ENTITY;
		this.item = entity;
		this.state = state;
	}

	public BlockPos getSource()
	{
		return this.source;
	}

	/** getSource, the hit block's position, under the name the chat screen reads it by. */
	public BlockPos getBlockPos()
	{
		return this.getSource();
	}
}
