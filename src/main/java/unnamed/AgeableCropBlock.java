/*
 * Base for a thin, non-colliding block that outputs a redstone signal. Subclasses supply three
 * things: the signal stored in a state (getActiveSignal), the signal the world currently calls for
 * (computeSignal), and a way to write a new one (withPower). An unpowered block is switched by
 * entity contact, which calls updateState. While powered, updateState schedules a tick every
 * tickRate ticks and updateTick runs it again, so the signal drops once computeSignal returns 0.
 * Each change notifies neighbours around the block and below it, and each on/off edge plays a
 * sound; the block drops as an item when the block below loses solid-top or fence support.
 */
package unnamed;

import java.util.Random;

public abstract class AgeableCropBlock extends Block {
	@Override
	public int getMobilityFlag() {
		return 1;
	}
	
	/**
	 * Support means a solid top or a fence. Callers pass the neighbour below, not the block's own
	 * position.
	 */
	private boolean canSurvive(World world, BlockPos pos) {
		return World.hasSolidTopSurface(world, pos) || world.getBlockState(pos)
				.getBlock() instanceof FenceBlock;
	}
	
	/**
	 * Left empty, so random ticks never change the signal; only scheduled ticks and entity contact
	 * do.
	 */
	@Override
	public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {
	}
	
	@Override
	public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
		if(!world.isRemote) {
			// Only a powered state is rechecked here, because an unpowered one waits for entity
			// contact instead.
			int delta = getActiveSignal(state);
			if(delta > 0) {
				this.updateState(world, pos, state, delta);
			}
		}
	}
	
	@Override
	public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
		// Passes the block below, as canSurvive expects; losing that support drops the block as an
		// item and clears the position.
		if(!this.canSurvive(world, pos.down())) {
			this.dropBlockAsItem(world, pos, state, 0);
			world.setBlockToAir(pos);
		}
	}
	
	@Override
	public void setBlockBoundsBasedOnState(IBlockAccess blockAccess, BlockPos pos) {
		// The shape follows the stored signal, so it changes as soon as withPower writes a new
		// state.
		this.setBoundsForState(blockAccess.getBlockState(pos));
	}
	
	@Override
	public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
		// With no collision box, entities stand in the block rather than on it.
		return null;
	}
	
	@Override
	public boolean isOpaqueCube() {
		return false;
	}
	
	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos) {
		return this.canSurvive(world, pos.down());
	}
	
	@Override
	public void breakBlock(World world, BlockPos pos, BlockState2 state) {
		// Neighbours are told only when the block was giving power, since otherwise its removal
		// changes nothing they read.
		if(getActiveSignal(state) > 0) {
			this.notifyNeighbors(world, pos);
		}
		
		super.breakBlock(world, pos, state);
	}
	
	@Override
	public boolean canProvidePower() {
		return true;
	}
	
	@Override
	public int getStrongPower(IBlockAccess blockAccess, BlockPos pos, BlockState2 state, Direction side) {
		// Strong power goes only into the block below (side UP), while weak power goes to every side.
		return side == Direction.UP ? getActiveSignal(state) : 0;
	}
	
	@Override
	public int getWeakPower(IBlockAccess blockAccess, BlockPos pos, BlockState2 state, Direction side) {
		return getActiveSignal(state);
	}
	
	@Override
	public boolean hasComparatorInputOverride() {
		return true;
	}
	
	@Override
	public boolean isPassable(IBlockAccess blockAccess, BlockPos pos) {
		return true;
	}
	
	@Override
	public boolean isFullCube() {
		return false;
	}
	
	@Override
	public int tickRate(World world) {
		// Delay in ticks between rechecks while the block stays powered.
		return 20;
	}
	
	@Override
	public void setDefaultBlockBounds() {
		// Shape used when no state applies: full width, a band from 0.375 to 0.625 in height.
		this.setBlockBounds(0.0F, 0.375F, 0.0F, 1.0F, 0.625F, 1.0F);
	}
	
	protected void notifyNeighbors(World world, BlockPos pos) {
		world.notifyNeighborsOfStateChange(pos, this);
		// Also notifies around the neighbour below, the block it hangs on, so that block sees the
		// power change.
		world.notifyNeighborsOfStateChange(pos.down(), this);
	}
	
	protected AxisAlignedBB getSensitiveBox(BlockPos pos) {
		return this.getSensitivityBox(pos);
	}

	/**
	 * The area is inset 0.125 on each x/z side and 0.25 tall from the base; e.g. at (10,64,5) it
	 * spans x 10.125–10.875, y 64–64.25, z 5.125–5.875.
	 */
	protected AxisAlignedBB getSensitivityBox(BlockPos pos) {
		return new AxisAlignedBB(
				pos.getX() + 0.125F,
				pos.getY(),
				pos.getZ() + 0.125F,
				pos.getX() + 1 - 0.125F,
				pos.getY() + 0.25D,
				pos.getZ() + 1 - 0.125F
		);
	}
	
	protected void setBoundsForState(BlockState2 state) {
		// Both shapes are inset 1/16 on each side; the powered one is 1/32 tall and the unpowered
		// one 1/16, e.g. 0.03125 against 0.0625.
		if(getActiveSignal(state) > 0) {
			this.setBlockBounds(
					0.0625F,
					0.0F,
					0.0625F,
					0.9375F,
					1.0F / 32.0F,
					0.9375F
			);
		} else {
			this.setBlockBounds(
					0.0625F,
					0.0F,
					0.0625F,
					0.9375F,
					0.0625F,
					0.9375F
			);
		}
	}
	
	/**
	 * delta is the signal stored before this call and i the freshly computed one, so flag and
	 * flag1 mean "was on" and "is on".
	 */
	protected void updateState(World world, BlockPos pos, BlockState2 state, int delta) {
		int i = this.computeSignal(world, pos);
		boolean flag = delta > 0;
		boolean flag1 = i > 0;
		
		// The state is written, and neighbours notified, only when the value differs, so an
		// unchanged signal causes no block update.
		if(delta != i) {
			state = this.withPower(state, i);
			world.setBlockState(pos, state, 2);
			this.notifyNeighbors(world, pos);
			world.markBlockRangeForRenderUpdate(pos, pos);
		}
		
		// Sound only on an edge: on→off plays at pitch 0.5, off→on at pitch 0.6, and an unchanged
		// on/off status plays nothing.
		if(!flag1 && flag) {
			world.playSound(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D, ShaderStringTable.strings[0x377 & 0x2774], 0.3F, 0.5F);
		} else if(flag1 && !flag) {
			world.playSound(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D, ShaderStringTable.strings[0x376 & 0x6374], 0.3F, 0.6F);
		}
		
		// Keeps the recheck loop going while powered; once the signal is 0 no tick is scheduled
		// and the block waits for contact again.
		if(flag1) {
			world.scheduleUpdate(pos, this, this.tickRate(world));
		}
	}
	
	@Override
	public void onEntityCollidedWith(World world, BlockPos pos, BlockState2 state, Entity entityIn) {
		if(!world.isRemote) {
			int delta = getActiveSignal(state);
			// Powered blocks ignore contact because their scheduled ticks already recheck them,
			// which keeps extra ticks from piling up.
			if(delta == 0) {
				updateState(world, pos, state, delta);
			}
		}
	}
	
	/**
	 * A result of 0 means off; any positive value is stored and output as the signal strength.
	 */
	protected abstract int computeSignal(World world, BlockPos pos);
	
	protected abstract int getActiveSignal(BlockState2 state);
	
	protected abstract BlockState2 withPower(BlockState2 state, int strength);
	
	protected AgeableCropBlock(Material material) {
		// Uses the material's own map color.
		this(material, material.getMapColor());
	}
	
	protected AgeableCropBlock(Material material, MapColor mapColor) {
		super(material, mapColor);
		this.setCreativeTab(Biome2.TYPE_H);
		this.setTickRandomly(true);
	}
}
