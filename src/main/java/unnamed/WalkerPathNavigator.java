/*
 * Builds walking path nodes for an entity on a block grid, expanding each node to its four
 * horizontal neighbors. checkPathStatus classifies the entity-sized box at a position,
 * findValidNode turns that status into a node by stepping up or dropping down, and findNeighbors
 * collects the usable results. The flags avoidsWater, canSwim, canBreakDoors and canEnterDoors,
 * set through their setters, steer these checks.
 */
package unnamed;

public class WalkerPathNavigator extends PathNodeProcessor
{
	private boolean canSwim;
	private boolean canBreakDoors;
	private boolean avoidsWater;
	private boolean wasAvoidingWater;
	private boolean canEnterDoors;

	@Override
	public PathPoint findPath(Entity ent)
	{
		int i;

		// With canSwim set and the entity in water, the start Y climbs past every water block
		// in its column, so the path starts at the first non-water block.
		if (canSwim && ent.isInWater())
		{
			i = (int)ent.getEntityBoundingBox().minY;
			MutableVec3i pos = new MutableVec3i(MathHelper.floor(ent.posX), i, MathHelper.floor(ent.posZ));

			for (Block block = blockAccess.getBlockState(pos).getBlock(); block == Blocks.blockSL || block == Blocks.blockTo; block = blockAccess.getBlockState(pos).getBlock())
			{
				++i;
				pos.setPos(MathHelper.floor(ent.posX), i, MathHelper.floor(ent.posZ));
			}

			// avoidsWater is cleared for this search. onPathReset restores it from
			// wasAvoidingWater, which onPathTick saves.
			avoidsWater = false;
		}
		else
		{
			// Rounding minY to the nearest block puts an entity whose bottom is within half a
			// block of the next level at that level.
			i = MathHelper.floor(ent.getEntityBoundingBox().minY + 0.5D);
		}

		// x and z come from the bounding box's minimum corner, while y comes from the branch
		// above.
		return openPoint(MathHelper.floor(ent.getEntityBoundingBox().minX), i, MathHelper.floor(ent.getEntityBoundingBox().minZ));
	}

	// 2: passable with water or trapdoors inside, 1: passable, 0 or negative: blocked
	public static int checkPathStatus(IBlockAccess world, Entity ent, int mainX, int mainY, int mainZ, int width, int height, int depth, boolean avoidsWater, boolean canBreakDoors, boolean canEnterDoors)
	{
		// The negative codes are: -1 for water while avoidsWater is set, -2 for lava when the
		// entity is not in lava, -3 for fence, gate, pane or redstone wire, and -4 for a blocking
		// trapdoor.
		int ret = 0;
		// The entity's own block, used only for the BlockRail test below.
		BlockPos pos = new BlockPos(ent);
		MutableVec3i mpos = new MutableVec3i();

		for (int x = mainX; x < mainX + width; ++x)
			for (int y = mainY; y < mainY + height; ++y)
				for (int z = mainZ; z < mainZ + depth; ++z)
				{
					mpos.setPos(x, y, z);
					Block block = world.getBlockState(mpos).getBlock();

					if (block.getMaterial() != Material.air)
					{
						if (block == Blocks.blockTu || block == Blocks.blockUc)
						{
							ret = 1;
						}
						else if (block == Blocks.blockSL || block == Blocks.blockTo)
						{
							if (avoidsWater)
							{
								return -1;
							}

							ret = 1;
						}
						else if (!canEnterDoors && block instanceof BlockBed && block.getMaterial() == Material.wood)
						{
							return 0;
						}

						// This test reads ent.world rather than the world parameter.
						if (ent.world.getBlockState(mpos).getBlock() instanceof BlockRail)
						{
							// Redstone wire in the box blocks unless the entity's own block, or
							// the one below it, is wire too.
							if (!(ent.world.getBlockState(pos).getBlock() instanceof BlockRail) && !(ent.world.getBlockState(pos.down()).getBlock() instanceof BlockRail))
							{
								return -3;
							}
						}
						else if (!block.isPassable(world, mpos) && (!canBreakDoors || !(block instanceof BlockBed) || block.getMaterial() != Material.wood))
						{
							if (block instanceof FenceBlock || block instanceof FenceGateBlock || block instanceof ConnectedPaneBlock)
							{
								return -3;
							}

							if (block == Blocks.blockTu || block == Blocks.blockUc)
							{
								return -4;
							}

							if (block.getMaterial() != Material.lava)
							{
								return 0;
							}

							// Lava counts as passable only while the entity is already in lava.
							if (!ent.isInLava())
							{
								return -2;
							}
						}
					}
				}

		return ret != 0 ? 2 : 1;
	}

	@Override
	public PathPoint getPathPointAt(Entity ent, double x, double y, double z)
	{
		// Converts an entity center to the node of its minimum corner by subtracting half the
		// width; x 10.5 with width 0.6 gives floor(10.2) = 10.
		return openPoint(MathHelper.floor(x - (ent.width / 2.0f)), MathHelper.floor(y), MathHelper.floor(z - (ent.width / 2.0f)));
	}

	public void setCanEnterDoors(boolean canEnterDoors)
	{
		this.canEnterDoors = canEnterDoors;
	}

	public boolean getCanEnterDoors()
	{
		return canEnterDoors;
	}

	public boolean getAvoidsWater()
	{
		return avoidsWater;
	}

	public boolean getCanSwim()
	{
		return canSwim;
	}

	private int getNodeStatus(Entity ent, int x, int y, int z)
	{
		// Checks a box the size of the entity with the current flag values.
		return checkPathStatus(blockAccess, ent, x, y, z, entitySizeX, entitySizeY, entitySizeZ, avoidsWater, canBreakDoors, canEnterDoors);
	}

	@Override
	public void onPathTick(IBlockAccess blockaccess, Entity ent)
	{
		super.onPathTick(blockaccess, ent);
		wasAvoidingWater = avoidsWater;
	}

	public void setCanBreakDoors(boolean canBreakDoors)
	{
		this.canBreakDoors = canBreakDoors;
	}

	/**
	 * climb is 1 when the block above the current node is plainly passable, which allows one-block
	 * step-ups. Up to four neighbors are written to the front of aptp in south, west, east, north
	 * order, leaving out closed nodes and those whose distance to target is not below max. Returns
	 * the count, so aptp needs at least four slots.
	 */
	@Override
	public int findNeighbors(PathPoint[] aptp, Entity ent, PathPoint current, PathPoint target, float max)
	{
		int neighbors = 0;
		int climb = 0;

		if (getNodeStatus(ent, current.x, current.y + 1, current.z) == 1)
		{
			climb = 1;
		}

		PathPoint pp_south = findValidNode(ent, current.x, current.y, current.z + 1, climb);
		PathPoint pp_west = findValidNode(ent, current.x - 1, current.y, current.z, climb);
		PathPoint pp_east = findValidNode(ent, current.x + 1, current.y, current.z, climb);
		PathPoint pp_north = findValidNode(ent, current.x, current.y, current.z - 1, climb);

		if (pp_south != null && !pp_south.closed && pp_south.distanceTo(target) < max)
		{
			aptp[neighbors++] = pp_south;
		}

		if (pp_west != null && !pp_west.closed && pp_west.distanceTo(target) < max)
		{
			aptp[neighbors++] = pp_west;
		}

		if (pp_east != null && !pp_east.closed && pp_east.distanceTo(target) < max)
		{
			aptp[neighbors++] = pp_east;
		}

		if (pp_north != null && !pp_north.closed && pp_north.distanceTo(target) < max)
		{
			aptp[neighbors++] = pp_north;
		}

		return neighbors;
	}

	public void setAvoidsWater(boolean avoidsWater)
	{
		this.avoidsWater = avoidsWater;
	}

	@Override
	public void onPathReset()
	{
		super.onPathReset();
		avoidsWater = wasAvoidingWater;
	}

	public void setCanSwim(boolean canSwim)
	{
		this.canSwim = canSwim;
	}

	private PathPoint findValidNode(Entity ent, int x, int y, int z, int climb)
	{
		PathPoint pathpoint = null;
		int toGround = getNodeStatus(ent, x, y, z);

		// Status 2 returns at once, with no drop-to-ground search.
		if (toGround == 2) return openPoint(x, y, z);
		else if (toGround == 1) pathpoint = openPoint(x, y, z);

		// A blocked spot may be stepped over by climb blocks, but not when the status is -3 or -4.
		if (pathpoint == null && climb > 0 && toGround != -3 && toGround != -4 && getNodeStatus(ent, x, y + climb, z) == 1)
		{
			pathpoint = openPoint(x, y + climb, z);
			y += climb;
		}

		if (pathpoint != null)
		{
			int jumpy = 0;
			int belowStatus = 0;

			// drop down until solid ground is found
			while (y > 0)
			{
				belowStatus = getNodeStatus(ent, x, y - 1, z);

				if (avoidsWater && belowStatus == -1) return null;

				if (belowStatus != 1) break;

				// The node is dropped once the fall exceeds getMaxFallHeight, and reaching y 0
				// also gives no node.
				if (jumpy++ >= ent.getMaxFallHeight()) return null;

				--y;

				if (y <= 0) return null;

				pathpoint = openPoint(x, y, z);
			}

			// Landing on lava that the entity is not already in rejects the node.
			if (belowStatus == -2) return null;
		}

		return pathpoint;
	}
}
