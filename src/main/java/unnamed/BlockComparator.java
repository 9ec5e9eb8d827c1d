/*
 * Runs a block that can face any of six directions, holds an inventory in a TileEntityLockable and
 * acts on one stack when redstone power rises. neighborChanged records power in POWERED and, only
 * on a rising edge, schedules a tick tickRate later. updateTick then calls updateComparator on the
 * server, which picks a random occupied slot, looks up the Action for its item in the shared
 * signalCache and writes back the returned stack. Facing comes from the placer and may be turned
 * by updateFacing when the block is added. Clicking opens the inventory, breaking spills it, and
 * comparators read it through Container.getContainerSignal.
 */
package unnamed;

import java.util.Random;

public class BlockComparator extends ConnectingBlock {
	/**
	 * Shared by every instance; built with a ProjectileAction as its default value and queried by
	 * item in getCachedResult.
	 */
	public static final DefaultValueMap<Item, Action> signalCache;
	/**
	 * Covers all six directions, so the facing index uses meta bits 0-2.
	 */
	public static final PropertyDirection FACING = PropertyDirection.allDirections(StringTable.strings[~0x6742 & 0xf9]);
	protected Random random = new Random();
	/**
	 * Saved as meta bit 8; lets neighborChanged tell a rising edge of power from a held signal.
	 */
	public static final BooleanStateProperty POWERED = BooleanStateProperty.create(StringTable.strings[0x47fd & 0x2ad]);

	static {
		signalCache = new DefaultValueMap<>(new ProjectileAction());
	}

	@Override
	public boolean hasComparatorInputOverride() {
		return true;
	}

	@Override
	public int getRenderType() {
		return 3;
	}

	@Override
	public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
		super.onBlockAdded(world, pos, state);
		this.updateFacing(world, pos, state);
	}

	@Override
	public void updateTick(World world, BlockPos pos, BlockState2 state, Random rand) {
		// Only the server changes the inventory.
		if (!world.isRemote) {
			this.updateComparator(world, pos);
		}

	}

	@Override
	public TileEntity createTileEntity(World world, int meta) {
		return new TileEntityLockable();
	}

	@Override
	public BlockState2 onBlockPlaced(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
		// The facing may also point up or down, since FACING covers all directions.
		return this.getDefaultBlockState().withProperty(FACING, BlockPistonBase.getFacingFromEntity(world, pos, placer)).withProperty(POWERED, false);
	}

	@Override
	public int tickRate(World world) {
		return 4;
	}

	@Override
	public int getMetaFromState(BlockState2 state) {
		// The facing index fills bits 0-2 and POWERED adds 8, so a powered block with facing index
		// 3 saves 11.
		int meta = 0 | state.getValue(FACING).getIndex();
		if (state.getValue(POWERED)) {
			meta |= 8;
		}

		return meta;
	}

	@Override
	public BlockState2 getStateForEntityRender(BlockState2 state) {
		return this.getDefaultBlockState().withProperty(FACING, Direction.SOUTH);
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
		// The client only reports the click as handled. The server opens the inventory and adds a
		// statistic that depends on whether the tile is a DropperTile.
		if (world.isRemote) {
			return true;
		} else {
			TileEntity tileEntity = world.getTileEntity(pos);
			if (tileEntity instanceof TileEntityLockable) {
				player.onFishHooked((IInventory) tileEntity);
				if (tileEntity instanceof DropperTile) {
					player.addStat(NodeRegistry.plainNodeM);
				} else {
					player.addStat(NodeRegistry.plainNodeN);
				}
			}

			return true;
		}
	}

	@Override
	public int getComparatorInputOverride(World world, BlockPos pos) {
		return Container.getContainerSignal(world.getTileEntity(pos));
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		// Reverses getMetaFromState: meta 11 gives the facing of index 3 through
		// getFacingFromMeta, with POWERED true.
		return this.getDefaultBlockState().withProperty(FACING, getFacingFromMeta(meta)).withProperty(POWERED, (meta & 8) > 0);
	}

	@Override
	public void breakBlock(World world, BlockPos pos, BlockState2 state) {
		// The contents are spilled and comparators are updated before super.breakBlock runs.
		TileEntity tileEntity = world.getTileEntity(pos);
		if (tileEntity instanceof TileEntityLockable) {
			ItemDropper.spawnBlockContents(world, pos, (TileEntityLockable) tileEntity);
			world.updateComparatorOutputLevel(pos, this);
		}

		super.breakBlock(world, pos, state);
	}

	@Override
	public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
		// Power at this position or at pos.up() both count as powered.
		boolean powered = world.isBlockPowered(pos) || world.isBlockPowered(pos.up());
		boolean wasPowered = state.getValue(POWERED).booleanValue();
		// Only a rising edge schedules a tick, so a held signal acts once. The falling edge just
		// clears POWERED, which lets the next rise act again.
		if (powered && !wasPowered) {
			world.scheduleUpdate(pos, this, this.tickRate(world));
			world.setBlockState(pos, state.withProperty(POWERED, true), 4);
		} else if (!powered && wasPowered) {
			world.setBlockState(pos, state.withProperty(POWERED, false), 4);
		}

	}

	@Override
	public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
		// Sets the facing again from the placer. If the stack was renamed, the tile entity gets
		// that name.
		world.setBlockState(pos, state.withProperty(FACING, BlockPistonBase.getFacingFromEntity(world, pos, placer)), 2);
		if (stack.hasDisplayName()) {
			TileEntity tileEntity = world.getTileEntity(pos);
			if (tileEntity instanceof TileEntityLockable) {
				((TileEntityLockable) tileEntity).setCustomName(stack.getDisplayNameString());
			}
		}
	}

	protected BlockComparator() {
		super(Material.rock);
		this.setDefaultState(this.blockState.getDefaultState().withProperty(FACING, Direction.NORTH).withProperty(POWERED, false));
		this.setCategory(Biome2.TYPE_H);
	}

	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, FACING, POWERED);
	}

	protected Action getCachedResult(ItemStack stack) {
		// A null stack is looked up with a null key.
		return signalCache.get(stack == null ? null : stack.getItem());
	}

	// Turns the front away from a full block when the opposite side is free.
	private void updateFacing(World world, BlockPos pos, BlockState2 state) {
		if (!world.isRemote) {
			Direction facing = state.getValue(FACING);
			boolean northFull = world.getBlockState(pos.north()).getBlock().isFullBlock();
			boolean southFull = world.getBlockState(pos.south()).getBlock().isFullBlock();
			// NORTH and SOUTH swap only when exactly one of the north and south neighbours is full.
			// WEST and EAST swap on the west and east neighbours. Any other facing is kept.
			if (facing == Direction.NORTH && northFull && !southFull) {
				facing = Direction.SOUTH;
			} else if (facing == Direction.SOUTH && southFull && !northFull) {
				facing = Direction.NORTH;
			} else {
				boolean westFull = world.getBlockState(pos.west()).getBlock().isFullBlock();
				boolean eastFull = world.getBlockState(pos.east()).getBlock().isFullBlock();
				if (facing == Direction.WEST && westFull && !eastFull) {
					facing = Direction.EAST;
				} else if (facing == Direction.EAST && eastFull && !westFull) {
					facing = Direction.WEST;
				}
			}

			// The state is written even when the facing is unchanged, and POWERED is reset to
			// false each time. Example: NORTH with a full block to the north and none to the south
			// becomes SOUTH.
			world.setBlockState(pos, state.withProperty(FACING, facing).withProperty(POWERED, false), 2);
		}

	}

	public int getDelay() {
		return 3;
	}

	// Applies the registered action to a random occupied slot.
	protected void updateComparator(World world, BlockPos pos) {
		BlockPosWrapper source = new BlockPosWrapper(world, pos);
		TileEntityLockable tileEntity = (TileEntityLockable) source.getEntity();
		if (tileEntity != null) {
			// A negative slot means no slot is occupied; only an effect with id 1001 is played
			// then.
			int slot = tileEntity.randomOccupiedSlot();
			if (slot < 0) {
				world.playAuxSFX(1001, pos, 0);
			} else {
				ItemStack stack = tileEntity.getStackInSlot(slot);
				Action action = this.getCachedResult(stack);
				// Items whose action is NO_OP leave their slot untouched.
				if (action != Action.NO_OP) {
					ItemStack result = action.apply(source, stack);
					// A result with stackSize zero or less empties the slot, for example a
					// one-item stack that was used up.
					tileEntity.setInventorySlotContents(slot, result.stackSize <= 0 ? null : result);
				}
			}
		}

	}

	public static PositionSource2 getOffsetPosition(ActionContext context) {
		return getDispensePosition(context);
	}

	/**
	 * Offsets the context's coordinates by 0.7 along the facing decoded from context.getSlot().
	 * For a facing with X offset 1 and no Y or Z offset, only x grows, by 0.7.
	 */
	public static PositionSource2 getDispensePosition(ActionContext context) {
		Direction facing = getFacingFromMeta(context.getSlot());
		double x = context.getX() + 0.7D * facing.getFrontOffsetX();
		double y = context.getY() + 0.7D * facing.getFrontOffsetY();
		double z = context.getZ() + 0.7D * facing.getFrontOffsetZ();
		return new SimplePosition(x, y, z);
	}

	public static Direction getFacingFromMeta(int meta) {
		// Only bits 0-2 select the facing, so the POWERED bit 8 is ignored.
		return Direction.getFront(meta & 7);
	}
}
