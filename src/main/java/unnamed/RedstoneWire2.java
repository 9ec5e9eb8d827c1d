/*
 * Wire block that carries a power level from 0 to 15 and shows a connection kind on each of its
 * four horizontal sides. Placement, neighbour changes and breaking all run, on the server only,
 * through updateSurroundingWires. That method calls calculateCurrentChanges to derive the new
 * power from the source position, nearby wires and world power, then notifies each position
 * gathered in blocksToUpdate. The instance field canProvidePower is switched off while world power
 * is read, so the wire's own output is not counted. Only power is saved in metadata. The side
 * properties are recomputed by getActualState when rendering.
 */
package unnamed;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class RedstoneWire2 extends Block {

	/**
	 * Connection kind for one side. It is filled only by getActualState and is never written to
	 * metadata.
	 */
	public static final PropertyEnum<RedstoneSide> powerSouth = PropertyEnum.<RedstoneSide>createAll(StringTableQ.strings[~0x5e55 & 0x1fa], RedstoneSide.class);
	public static final PropertyEnum<RedstoneSide> powerEast = PropertyEnum.<RedstoneSide>createAll(StringTableQ.strings[0x13af & ~0x5a14], RedstoneSide.class);
	/**
	 * Power level 0 to 15. It is the only value that getMetaFromState stores.
	 */
	public static final PropertyInteger power = PropertyInteger.createRange(StringTableQ.strings[0x43ff & ~0x6a80], 0, 15);
	/**
	 * Positions whose neighbours must be notified. calculateCurrentChanges adds to it and
	 * updateSurroundingWires drains it. It belongs to this block instance, so every wire of this
	 * block shares it.
	 */
	private final Set<BlockPos> blocksToUpdate;
	public static final PropertyEnum<RedstoneSide> powerNorth = PropertyEnum.<RedstoneSide>createAll(StringTableQ.strings[0x21bd & ~0x3653], RedstoneSide.class);
	public static final PropertyEnum<RedstoneSide> powerWest = PropertyEnum.<RedstoneSide>createAll(StringTableQ.strings[0x15b9 & 0x41ed], RedstoneSide.class);
	/**
	 * Set false only inside calculateCurrentChanges around getStrongPower. While it is false,
	 * getWeakPower and getStrongPower return 0, so the wire does not feed itself.
	 */
	private boolean canProvidePower = true;

	@Override
	public BlockState2 getActualState(BlockState2 state, IBlockAccess blockAccess, BlockPos pos) {
		// Each side comes from getConnectionSide on the current world, so the result changes with
		// the neighbours and is never stored.
		return state.withProperty(powerNorth, this.getConnectionSide(blockAccess, pos, Direction.NORTH)).withProperty(powerSouth, this.getConnectionSide(blockAccess, pos, Direction.SOUTH)).withProperty(powerWest, this.getConnectionSide(blockAccess, pos, Direction.WEST)).withProperty(powerEast, this.getConnectionSide(blockAccess, pos, Direction.EAST));
	}

	@Override
	public int getMetaFromState(BlockState2 state) {
		return state.getValue(power).intValue();
	}

	@Override
	public Item getPickItem(World world, BlockPos pos) {
		return Items.redstone;
	}

	@Override
	public boolean canProvidePower() {
		return this.canProvidePower;
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		// Metadata becomes the power value unchanged, within the property's range of 0 to 15.
		return this.getDefaultState().withProperty(power, Integer.valueOf(meta));
	}

	@Override
	public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
		super.onBlockAdded(world, pos, state);
		// Notifies around each of the six adjacent positions, which reaches blocks up to two steps
		// away.
		if(!world.isRemote) {
			Direction[] directions = Direction.values();
			int count = directions.length;
			int index = 0;

			Direction direction;
			BlockPos neighbor;
			while(index < count) {
				direction = directions[index];
				neighbor = pos.offset(direction);
				world.notifyNeighborsOfStateChange(neighbor, this);
				++index;
			}

			// Recomputes this wire's own power first. Then it wakes the wires directly beside it,
			// and after that the wires diagonally above or below.
			this.updateSurroundingWires(world, pos, state);
			Iterator it = Plane.HORIZONTAL.iterator();

			while(it.hasNext()) {
				direction = (Direction)it.next();
				this.updateNeighborsAt(world, pos.offset(direction));
			}

			// A normal cube beside the wire means the wire at neighbor.up() is updated,
			// otherwise the one at neighbor.down(). updateNeighborsAt ignores positions that hold
			// no wire.
			it = Plane.HORIZONTAL.iterator();

			while(it.hasNext()) {
				direction = (Direction)it.next();
				neighbor = pos.offset(direction);
				if(world.getBlockState(neighbor).getBlock().isNormalCube()) {
					this.updateNeighborsAt(world, neighbor.up());
				} else {
					this.updateNeighborsAt(world, neighbor.down());
				}
			}

		}
	}

	@Override
	public DrawMode getDrawMode() {
		return DrawMode.MODEL;
	}

	/**
	 * True when that side leads to a power source: straight across, through the positions above
	 * and below the neighbour, or from a repeater whose KEY equals the side.
	 */
	private boolean isConnectedSide(IBlockAccess blockAccess, BlockPos pos, Direction side) {
		BlockPos neighbor = pos.offset(side);
		BlockState2 iblockstate = blockAccess.getBlockState(neighbor);
		Block block = iblockstate.getBlock();
		boolean flag = block.isNormalCube();
		// Reaching over the neighbour needs pos.up() not to be a normal cube and the neighbour to
		// be one. Reaching down needs the neighbour not to be a normal cube.
		return !blockAccess.getBlockState(pos.up()).getBlock().isNormalCube() && flag && isPowerSourceAt(blockAccess, neighbor.up()) || isPowerSource(iblockstate, side) || block == Blocks.REPEATER && iblockstate.getValue(BlockRedstoneDiode.KEY) == side || !flag && isPowerSourceAt(blockAccess, neighbor.down());
	}

	/**
	 * Returns the larger of strength and the power of a wire at pos. A position without this block
	 * leaves strength unchanged. For example, strength 5 and a wire at 9 give 9.
	 */
	private int getMaxPower(World world, BlockPos pos, int strength) {
		if(world.getBlockState(pos).getBlock() != this) {
			return strength;
		} else {
			int i = world.getBlockState(pos).getValue(power).intValue();
			return i > strength?i:strength;
		}
	}

	@Override
	public void breakBlock(World world, BlockPos pos, BlockState2 state) {
		// Runs the same sequence as onBlockAdded, except that here only the positions above and
		// below are notified directly.
		if(!world.isRemote) {
			this.updateSurroundingWires(world, pos, state);

			Iterator it;
			BlockPos neighbor;
			BlockPos verticalNeighbor;
			// The notify call sits in the loop's update clause, so it runs after the body has
			// assigned verticalNeighbor, once for each direction in Plane.VERTICAL.
			for(it = Plane.VERTICAL.iterator(); it.hasNext(); world.notifyNeighborsOfStateChange(verticalNeighbor, this)) {
				Direction direction = (Direction)it.next();
				verticalNeighbor = pos.offset(direction);
			}

			it = Plane.HORIZONTAL.iterator();

			Direction direction;
			while(it.hasNext()) {
				direction = (Direction)it.next();
				this.updateNeighborsAt(world, pos.offset(direction));
			}

			it = Plane.HORIZONTAL.iterator();

			while(it.hasNext()) {
				direction = (Direction)it.next();
				neighbor = pos.offset(direction);
				if(world.getBlockState(neighbor).getBlock().isNormalCube()) {
					this.updateNeighborsAt(world, neighbor.up());
				} else {
					this.updateNeighborsAt(world, neighbor.down());
				}
			}

		}
	}

	/**
	 * Acts only where this block is present. It notifies around pos and around each of its six
	 * neighbours, so the change spreads two steps.
	 */
	private void updateNeighborsAt(World world, BlockPos pos) {
		if(world.getBlockState(pos).getBlock() == this) {
			world.notifyNeighborsOfStateChange(pos, this);
			Direction[] directions = Direction.values();
			int count = directions.length;

			for(int index = 0; index < count; ++index) {
				Direction direction = directions[index];
				world.notifyNeighborsOfStateChange(pos.offset(direction), this);
			}

		}
	}

	@Override
	public Item getItemDrop(BlockState2 state, Random rand, int bonus) {
		return Items.redstone;
	}

	/**
	 * New power: j starts at the source wire's power, k is the power fed in from outside, and l is
	 * the strongest adjacent wire, including wires over or under the neighbours. Example with
	 * sourcePos equal to pos, own power 0, k 0 and a neighbour wire at 10: l = 10 > 0, so j = 9.
	 */
	private BlockState2 calculateCurrentChanges(World world, BlockPos pos, BlockPos sourcePos, BlockState2 state) {
		BlockState2 iblockstate = state;
		int i = state.getValue(power).intValue();
		int j = 0;
		j = this.getMaxPower(world, sourcePos, j);
		// read the power fed in at this position without counting the wire's own output
		this.canProvidePower = false;
		int k = world.getStrongPower(pos);
		this.canProvidePower = true;
		// k > j - 1 means k >= j, so outside power replaces the source value whenever it is at
		// least as strong.
		if(k > 0 && k > j - 1) {
			j = k;
		}

		int l = 0;
		Iterator it = Plane.HORIZONTAL.iterator();

		// The outer loop body runs only once, because it always reaches the return.
		while(true) {
			while(it.hasNext()) {
				Direction direction = (Direction)it.next();
				BlockPos neighbor = pos.offset(direction);
				// flag is false only when the neighbour shares x and z with sourcePos. When
				// sourcePos equals pos, as updateSurroundingWires passes it, flag is always true.
				boolean flag = neighbor.getX() != sourcePos.getX() || neighbor.getZ() != sourcePos.getZ();
				if(flag) {
					l = this.getMaxPower(world, neighbor, l);
				}

				// Wire reached over the top of the neighbour counts only when the neighbour is
				// a normal cube and pos.up() is not.
				if(world.getBlockState(neighbor).getBlock().isNormalCube() && !world.getBlockState(pos.up()).getBlock().isNormalCube()) {
					if(flag && pos.getY() >= sourcePos.getY()) {
						l = this.getMaxPower(world, neighbor.up(), l);
					}
				} else if(!world.getBlockState(neighbor).getBlock().isNormalCube() && flag && pos.getY() <= sourcePos.getY()) {
					l = this.getMaxPower(world, neighbor.down(), l);
				}
			}

			// Power falls one step per wire. With no stronger neighbour, own power 5 becomes 4,
			// and 0 stays 0.
			if(l > j) {
				j = l - 1;
			} else if(j > 0) {
				--j;
			} else {
				j = 0;
			}

			if(k > j - 1) {
				j = k;
			}

			// Only an actual change is written, and only when the world still holds the state that
			// was passed in. The change queues pos and its six neighbours for notification.
			if(i != j) {
				state = state.withProperty(power, Integer.valueOf(j));
				if(world.getBlockState(pos) == iblockstate) {
					world.setBlockState(pos, state, 2);
				}

				this.blocksToUpdate.add(pos);
				Direction[] directions = Direction.values();
				int count = directions.length;

				for(int index = 0; index < count; ++index) {
					Direction direction = directions[index];
					this.blocksToUpdate.add(pos.offset(direction));
				}
			}

			return state;
		}
	}

	protected static boolean isPowerSourceAt(IBlockAccess blockAccess, BlockPos pos) {
		return isPowerSourceState(blockAccess.getBlockState(pos));
	}

	public RedstoneWire2() {
		super(Material.circuits);
		this.blocksToUpdate = Sets.newHashSet();
		// By default no side is connected and power is 0. The box is 1/16 of a block high.
		this.setDefaultState(this.blockState.getDefaultState().withProperty(powerWest, RedstoneSide.NONE).withProperty(powerSouth, RedstoneSide.NONE).withProperty(powerEast, RedstoneSide.NONE).withProperty(powerNorth, RedstoneSide.NONE).withProperty(power, Integer.valueOf(0)));
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.0625F, 1.0F);
	}

	@Override
	public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
		return null;
	}

	/**
	 * The redstone block and this wire count from any side. Diodes count only along their facing
	 * axis. Any other block counts only when a side is given and it can provide power.
	 */
	protected static boolean isPowerSource(BlockState2 state, Direction side) {
		Block block = state.getBlock();
		if(block == Blocks.REDSTONE_BLOCK || block instanceof RedstoneWire2) {
			return true;
		} else if(Blocks.DIODES.contains(block)) {
			// A diode counts when the side lies along its facing, in either direction.
			Direction facing = state.getValue(LevelActiveBlock.KEY);
			return facing == side || facing.getOpposite() == side;
		} else {
			return block.isSignalSource() && side != null;
		}
	}

	@Override
	public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
		if(!world.isRemote) {
			// canPlaceBlockAt checks the support below. A wire that has lost its support drops as
			// an item and becomes air.
			if(this.canPlaceBlockAt(world, pos)) {
				this.updateSurroundingWires(world, pos, state);
			} else {
				this.dropBlockAsItem(world, pos, state, 0);
				world.setBlockToAir(pos);
			}

		}
	}

	/**
	 * SIDE when the neighbour powers this side, or is not solid and has a power source at
	 * neighbor.down(). UP when pos.up() is not solid, the neighbour is solid and
	 * neighbor.up() is a source. NONE otherwise.
	 */
	private RedstoneSide getConnectionSide(IBlockAccess blockAccess, BlockPos pos, Direction side) {
		BlockPos neighbor = pos.offset(side);
		Block block = blockAccess.getBlockState(pos.offset(side)).getBlock();
		if(!isPowerSource(blockAccess.getBlockState(neighbor), side) && (block.isSolid() || !isPowerSourceState(blockAccess.getBlockState(neighbor.down())))) {
			return !blockAccess.getBlockState(pos.up()).getBlock().isSolid() && block.isSolid() && isPowerSourceState(blockAccess.getBlockState(neighbor.up()))?RedstoneSide.UP:RedstoneSide.NONE;
		} else {
			return RedstoneSide.SIDE;
		}
	}

	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos) {
		// Needs a solid top surface at pos.down(), or glowstone there.
		return World.hasSolidTopSurface(world, pos.down()) || world.getBlockState(pos.down()).getBlock() == Blocks.GLOWSTONE;
	}

	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, powerWest, powerSouth, powerEast, powerNorth, power);
	}

	private BlockState2 updateSurroundingWires(World world, BlockPos pos, BlockState2 state) {
		// blocksToUpdate is copied and then cleared before any notification. A notification may
		// re-enter this block's update path, which refills and clears the same set.
		BlockState2 iblockstate = this.calculateCurrentChanges(world, pos, pos, state);
		List<BlockPos> list = Lists.newArrayList(this.blocksToUpdate);
		this.blocksToUpdate.clear();
		Iterator<BlockPos> it = list.iterator();

		while(it.hasNext()) {
			BlockPos blockPos = it.next();
			world.notifyNeighborsOfStateChange(blockPos, this);
		}

		return iblockstate;
	}

	/**
	 * With a null side, diodes and other blocks fail the test, so only REDSTONE_BLOCK and this wire
	 * qualify.
	 */
	protected static boolean isPowerSourceState(BlockState2 state) {
		return isPowerSource(state, (Direction)null);
	}

	@Override
	public int getWeakPower(IBlockAccess blockAccess, BlockPos pos, BlockState2 state, Direction side) {
		// Power is 0 while canProvidePower is off, or when the wire is unpowered.
		if(!this.canProvidePower) {
			return 0;
		} else {
			int i = state.getValue(power).intValue();
			if(i == 0) {
				return 0;
			} else if(side == Direction.UP) {
				return i;
			} else {
				EnumSet<Direction> connectedSides = EnumSet.noneOf(Direction.class);
				Iterator it = Plane.HORIZONTAL.iterator();

				while(it.hasNext()) {
					Direction direction = (Direction)it.next();
					if(this.isConnectedSide(blockAccess, pos, direction)) {
						connectedSides.add(direction);
					}
				}

				if(side.getAxis().isHorizontal() && connectedSides.isEmpty()) {
					return i;
				} else if(connectedSides.contains(side) && !connectedSides.contains(side.rotateY()) && !connectedSides.contains(side.rotateYCCW())) {
					return i;
				} else {
					return 0;
				}
			}
		}
	}

	@Override
	public void randomDisplayTick(World world, BlockPos pos, BlockState2 state, Random rand) {
		int i = state.getValue(power).intValue();
		if(i != 0) {
			// The particle is placed within plus or minus 0.1 of the block centre at 1/16 height.
			// Its colour values follow getColorForPower without the power-0 case.
			double d0 = (double)pos.getX() + 0.5D + ((double)rand.nextFloat() - 0.5D) * 0.2D;
			double d1 = (double)((float)pos.getY() + 0.0625F);
			double d2 = (double)pos.getZ() + 0.5D + ((double)rand.nextFloat() - 0.5D) * 0.2D;
			float f = (float)i / 15.0F;
			float f1 = f * 0.6F + 0.4F;
			float f2 = Math.max(0.0F, f * f * 0.7F - 0.5F);
			float f3 = Math.max(0.0F, f * f * 0.6F - 0.7F);
			world.spawnParticle(EnumParticleTypes.REDSTONE, d0, d1, d2, (double)f1, (double)f2, (double)f3, new int[0]);
		}
	}

	@Override
	public int colorMultiplier(IBlockAccess blockAccess, BlockPos pos, int pass) {
		BlockState2 iblockstate = blockAccess.getBlockState(pos);
		// Reads the state at pos again, and uses the parent colour when a different block is
		// there.
		return iblockstate.getBlock() != this?super.colorMultiplier(blockAccess, pos, pass):this.getColorForPower(iblockstate.getValue(power).intValue());
	}

	/**
	 * Packs opaque RGB, with -16777216 as the alpha byte. Example: power 0 gives f1 = 0.3, so red
	 * is 76 (0x4C), and green and blue clamp to 0, giving 0xFF4C0000. Red grows with power, while
	 * green and blue only appear near full power.
	 */
	private int getColorForPower(int strength) {
		float f = (float)strength / 15.0F;
		float f1 = f * 0.6F + 0.4F;
		if(strength == 0) {
			f1 = 0.3F;
		}

		float f2 = f * f * 0.7F - 0.5F;
		float f3 = f * f * 0.6F - 0.7F;
		if(f2 < 0.0F) {
			f2 = 0.0F;
		}

		if(f3 < 0.0F) {
			f3 = 0.0F;
		}

		int i = MathHelper.clamp((int)(f1 * 255.0F), 0, 255);
		int j = MathHelper.clamp((int)(f2 * 255.0F), 0, 255);
		int k = MathHelper.clamp((int)(f3 * 255.0F), 0, 255);
		return -16777216 | i << 16 | j << 8 | k;
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public int getStrongPower(IBlockAccess blockAccess, BlockPos pos, BlockState2 state, Direction side) {
		// Strong power equals weak power, except while canProvidePower is off.
		return !this.canProvidePower?0:this.getWeakPower(blockAccess, pos, state, side);
	}

	@Override
	public boolean isFullCube() {
		return false;
	}
}
