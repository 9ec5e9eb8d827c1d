/*
 * Keeps a block two blocks tall whose halves each save only part of its state. The lower (FOOT)
 * half saves facing and POWERED, and the upper (HEAD) half saves HALF and OCCUPIED. getActualState
 * and getStateBits merge the two by reading the other half. Clicks, setPowered and redstone
 * changes all write POWERED on the lower half, whichever half is touched. Collision, selection and
 * ray-trace queries first call setBlockBoundsBasedOnState, which rebuilds a thin slab from the
 * merged bits. Neighbor changes remove a half whose partner is gone, and only the lower half drops
 * an item.
 */
package unnamed;

import java.util.Random;

/**
 * Two-part block. The FOOT stores FACING and POWERED, the HEAD at pos.up() of it stores HALF
 * and OCCUPIED, and each half reads the other's values.
 */
public class BlockBed extends Block {
	/**
	 * Saved in the upper half's meta as bit 2; getStateBits moves it to flag 32 of the combined
	 * bits.
	 */
	public static final BooleanStateProperty OCCUPIED;
	/**
	 * Saved in the lower half's meta as bit 4, and it stays at bit 4 in the combined bits.
	 */
	public static final BooleanStateProperty POWERED;
	/**
	 * Selects which half a state describes and how its meta is read: meta bit 8 set means HEAD.
	 */
	public static final PropertyEnum<BedPart> PART;
	/**
	 * Upper-half property saved as meta bit 1; getStateBits turns it into flag 16 of the combined
	 * bits.
	 */
	public static final PropertyEnum<BedHalf> HALF;
	/**
	 * Limited to the horizontal plane, so its index fits the two low bits of the lower half's
	 * meta.
	 */
	public static final PropertyDirection FACING = PropertyDirection.ofDirections(StringTable.strings[0x14bb & ~0x5546],
			Plane.HORIZONTAL);

	@Override
	public void onBlockHarvested(World world, BlockPos pos, BlockState2 state, EntityPlayer player) {
		BlockPos otherPos = pos.down();
		// In creative mode, breaking the head also clears the foot at pos.down().
		if (player.abilities.isCreativeMode && state.getValue(PART) == BedPart.HEAD && world.getBlockState(otherPos).getBlock() == this) {
			world.setBlockToAir(otherPos);
		}
	}

	/**
	 * Turns the combined bits into a slab 0.1875 thick along one block edge. Facing comes from
	 * bits 0-1, powered from bit 4, and the other flag from isOccupiedBit (bit 16). Example:
	 * unpowered EAST spans x 0..0.1875; powered EAST without the flag spans z 0..0.1875, and with
	 * it z 0.8125..1.
	 */
	private void updateBounds(int bits) {
		float thickness = 0.1875F;
		// Starting box, two blocks tall; it is kept only if none of the facing branches below
		// matches.
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 2.0F, 1.0F);
		Direction facing = getFacingFromBits(bits);
		boolean powered = isPoweredBit(bits);
		boolean occupied = isOccupiedBit(bits);
		// Powered moves the slab to a side edge, and the bit-16 flag picks which of the two side
		// edges it takes.
		if (powered) {
			if (facing == Direction.EAST) {
				if (!occupied) {
					this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
				} else {
					this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
				}
			} else if (facing == Direction.SOUTH) {
				if (!occupied) {
					this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
				} else {
					this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
				}
			} else if (facing == Direction.WEST) {
				if (!occupied) {
					this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
				} else {
					this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
				}
			} else if (facing == Direction.NORTH) {
				if (!occupied) {
					this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
				} else {
					this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
				}
			}
		} else if (facing == Direction.EAST) {
			this.setBlockBounds(0.0F, 0.0F, 0.0F, thickness, 1.0F, 1.0F);
		} else if (facing == Direction.SOUTH) {
			this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, thickness);
		} else if (facing == Direction.WEST) {
			this.setBlockBounds(1.0F - thickness, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
		} else if (facing == Direction.NORTH) {
			this.setBlockBounds(0.0F, 0.0F, 1.0F - thickness, 1.0F, 1.0F, 1.0F);
		}

	}

	/**
	 * The default state sets every property, so a state decoded by getStateFromMeta has defined
	 * values for the properties its half does not save.
	 */
	protected BlockBed(Material material) {
		super(material);
		this.setDefaultState(this.blockState.getDefaultState().withProperty(FACING, Direction.NORTH)
				.withProperty(POWERED, false).withProperty(HALF, BedHalf.LOWER)
				.withProperty(OCCUPIED, false).withProperty(PART, BedPart.FOOT));
	}

	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos) {
		// Both halves need room: pos and pos.up() must be placeable and pos.down() needs a
		// solid top. Y 255 and above is rejected.
		return pos.getY() >= 255 ? false
				: World.doesBlockHaveSolidTopSurface(world, pos.down()) && super.canPlaceBlockAt(world, pos)
						&& super.canPlaceBlockAt(world, pos.up());
	}

	// Combines the metadata of both halves into one set of bits.
	public static int getStateBits(IBlockAccess world, BlockPos pos) {
		BlockState2 state = world.getBlockState(pos);
		int meta = state.getBlock().getMetaFromState(state);
		boolean head = isHead(meta);
		state = world.getBlockState(pos.down());
		// The meta below is read whatever block is there; only the HEAD branch uses it.
		int northMeta = state.getBlock().getMetaFromState(state);
		// Lower bits come from the foot. For a head that is the block at pos.down().
		int lowerMeta = head ? northMeta : meta;
		state = world.getBlockState(pos.up());
		int southMeta = state.getBlock().getMetaFromState(state);
		int upperMeta = head ? meta : southMeta;
		// Bits 1 and 2 of the upper half's meta become flags 16 and 32 of the result.
		boolean upperHalf = (upperMeta & 1) != 0;
		boolean occupied = (upperMeta & 2) != 0;
		// Example: lower meta 5 (index 1, powered) and head meta 9 (8 with 1). Querying the head
		// gives 5 | 8 | 16 = 29. Querying the lower half gives 5 | 16 = 21.
		return getFacingBits(lowerMeta) | (head ? 8 : 0) | (upperHalf ? 16 : 0) | (occupied ? 32 : 0);
	}

	@Override
	public Item getItemDropped(BlockState2 state, Random rand, int fortune) {
		// Only the lower half yields an item, so breaking both halves drops a single item.
		return state.getValue(PART) == BedPart.HEAD ? null : this.getItemForBlock();
	}

	@Override
	public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
		// Bounds depend on both halves, so they come from the combined bits and not from the state
		// at pos alone.
		int bits = getStateBits(world, pos);
		this.updateBounds(bits);
	}

	/** setPowered, under the name the door goals call it by. */
	public void toggleDoor(World world, BlockPos pos, boolean open) {
		this.setPowered(world, pos, open);
	}

	/**
	 * Writes POWERED on the lower half whichever half pos is. Nothing happens if pos is not this
	 * block, if the lower half is missing, or if the value already matches.
	 */
	public void setPowered(World world, BlockPos pos, boolean powered) {
		BlockState2 state = world.getBlockState(pos);
		if (state.getBlock() == this) {
			BlockPos lowerPos = state.getValue(PART) == BedPart.FOOT ? pos
					: pos.down();
			// For a lower half, lowerPos is the very object pos, so the identity check reuses the
			// state already read.
			BlockState2 lowerState = pos == lowerPos ? state : world.getBlockState(lowerPos);
			if (lowerState.getBlock() == this && lowerState.getValue(POWERED) != powered) {
				// Only the lower half is written; the upper half picks POWERED up through
				// getActualState.
				world.setBlockState(lowerPos, lowerState.withProperty(POWERED, powered), 2);
				// Redraws from the lower half to pos, which covers both halves when pos is the
				// head.
				world.markBlockRangeForRenderUpdate(lowerPos, pos);
				world.playAuxSFXAtEntity((EntityPlayer) null, powered ? 1003 : 1006, pos, 0);
			}
		}

	}

	@Override
	public int getMetaFromState(BlockState2 state) {
		short base = 0;
		int meta;
		// Example: a HEAD with HALF UPPER and OCCUPIED saves 8|1|2 = 11. A powered FOOT whose
		// rotated facing has horizontal index 2 saves 2|4 = 6. HEAD metas carry no facing, and
		// FOOT metas never set bit 8.
		if (state.getValue(PART) == BedPart.HEAD) {
			meta = base | 8;
			if (state.getValue(HALF) == BedHalf.UPPER) {
				meta |= 1;
			}

			if (state.getValue(OCCUPIED).booleanValue()) {
				meta |= 2;
			}
		} else {
			// The index saved is that of the facing turned by rotateY, and getFacingFromBits turns
			// it back with rotateYCCW.
			meta = base | state.getValue(FACING).rotateY().getHorizontalIndex();
			if (state.getValue(POWERED).booleanValue()) {
				meta |= 4;
			}
		}

		return meta;
	}

	@Override
	public Item getPickItem(World world, BlockPos pos) {
		return this.getItemForBlock();
	}

	@Override
	public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
		// Bounds are stored on this block object, so they are recomputed for pos right before
		// super reads them; getSelectedBoundingBox and rayTrace do the same.
		this.setBlockBoundsBasedOnState(world, pos);
		return super.getCollisionBox(world, pos, state);
	}

	@Override
	public boolean isOpaqueCube() {
		return false;
	}

	@Override
	public DrawMode getDrawMode() {
		return DrawMode.MODEL;
	}

	/**
	 * Reads bit 4, which always comes from the lower half's meta, so either half gives the same
	 * answer.
	 */
	public static boolean isPoweredAt(IBlockAccess world, BlockPos pos) {
		int bits = getStateBits(world, pos);
		return isPoweredBit(bits);
	}

	@Override
	public AxisAlignedBB getSelectedBoundingBox(World world, BlockPos pos) {
		this.setBlockBoundsBasedOnState(world, pos);
		return super.getSelectedBoundingBox(world, pos);
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		// Bit 8 picks the half, and each branch reads only the bits that half saves. The remaining
		// properties keep their defaults until getActualState fills them. Example: meta 6 gives
		// FOOT, a facing from index 2 turned by rotateYCCW, and POWERED true.
		return (meta & 8) > 0
				? this.getDefaultBlockState().withProperty(PART, BedPart.HEAD)
						.withProperty(HALF, (meta & 1) > 0 ? BedHalf.UPPER : BedHalf.LOWER)
						.withProperty(OCCUPIED, Boolean.valueOf((meta & 2) > 0))
				: this.getDefaultBlockState().withProperty(PART, BedPart.FOOT)
						.withProperty(FACING, Direction.getHorizontal(meta & 3).rotateYCCW())
						.withProperty(POWERED, Boolean.valueOf((meta & 4) > 0));
	}

	@Override
	public String getLocalizedName() {
		// Builds a translation key from the unlocalized name plus a table suffix. It then runs
		// String.replaceAll with a table pattern and replacement, and translates the result.
		return I18n.translateGlobal(
				(this.getUnlocalizedName() + StringTable.strings[~0x7642 & 0xbd]).replaceAll(GhastNbtKeys.strings[0x3162 & 6], GhastNbtKeys.strings[0x105f & 0x58f]));
	}

	@Override
	public int getRenderLayer() {
		return 1;
	}

	public static Direction getFacingAt(IBlockAccess world, BlockPos pos) {
		// Facing comes from bits 0-1, which originate in the lower half's meta for either half.
		return getFacingFromBits(getStateBits(world, pos));
	}

	@Override
	public Placement rayTrace(World world, BlockPos pos, Vec3 start, Vec3 end) {
		this.setBlockBoundsBasedOnState(world, pos);
		return super.rayTrace(world, pos, start, end);
	}

	@Override
	public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
		// Each half copies the properties it does not save from the other half. If that neighbor
		// is not this block, the state keeps the defaults from getStateFromMeta.
		if (state.getValue(PART) == BedPart.FOOT) {
			BlockState2 upperState = world.getBlockState(pos.up());
			if (upperState.getBlock() == this) {
				state = state.withProperty(HALF, upperState.getValue(HALF))
						.withProperty(OCCUPIED, upperState.getValue(OCCUPIED));
			}
		} else {
			BlockState2 lowerState = world.getBlockState(pos.down());
			if (lowerState.getBlock() == this) {
				state = state.withProperty(FACING, lowerState.getValue(FACING))
						.withProperty(POWERED, lowerState.getValue(POWERED));
			}
		}

		return state;
	}

	private Item getItemForBlock() {
		// Chosen by which block instance this is; any instance not listed gets the oak item.
		return this == Blocks.IRON_DOOR ? Items.ironDoor
				: (this == Blocks.SPRUCE_DOOR ? Items.spruceDoor : (this == Blocks.BIRCH_DOOR ? Items.birchDoor
						: (this == Blocks.JUNGLE_DOOR ? Items.jungleDoor
								: (this == Blocks.ACACIA_DOOR ? Items.acaciaDoor
										: (this == Blocks.DARK_OAK_DOOR ? Items.darkOakDoor : Items.oakDoor)))));
	}

	@Override
	public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
		// A head whose lower half is gone removes itself. Otherwise, changes caused by some other
		// block are handed to the lower half, which owns POWERED, and changes whose source is this
		// same block are not forwarded.
		if (state.getValue(PART) == BedPart.HEAD) {
			BlockPos lowerPos = pos.down();
			BlockState2 lowerState = world.getBlockState(lowerPos);
			if (lowerState.getBlock() != this) {
				world.setBlockToAir(pos);
			} else if (neighborBlock != this) {
				this.neighborChanged(world, lowerPos, lowerState, neighborBlock);
			}
		} else {
			boolean removed = false;
			BlockPos upperPos = pos.up();
			BlockState2 upperState = world.getBlockState(upperPos);
			// A lower half is removed if its upper half is missing or if the block below has no
			// solid top. Losing that support also clears the upper half.
			if (upperState.getBlock() != this) {
				world.setBlockToAir(pos);
				removed = true;
			}

			if (!World.doesBlockHaveSolidTopSurface(world, pos.down())) {
				world.setBlockToAir(pos);
				removed = true;
				if (upperState.getBlock() == this) {
					world.setBlockToAir(upperPos);
				}
			}

			if (removed) {
				// Only the server drops the item, and it drops from the lower half's state.
				if (!world.isRemote) {
					this.dropBlockAsItem(world, pos, state, 0);
				}
			} else {
				// Power at either half counts.
				boolean powered = world.isBlockPowered(pos) || world.isBlockPowered(upperPos);
				// Reached only when the upper half is this block. OCCUPIED there remembers the
				// last redstone level acted on, so the state changes only when that level changes.
				// Example: input on, OCCUPIED true, and a click sets POWERED false. Later updates
				// with the input still on see powered equal to OCCUPIED and leave POWERED alone.
				if ((powered || neighborBlock.isSignalSource()) && neighborBlock != this
						&& powered != upperState.getValue(OCCUPIED).booleanValue()) {
					world.setBlockState(upperPos, upperState.withProperty(OCCUPIED, Boolean.valueOf(powered)), 2);
					// POWERED is written only when it differs, so the effect plays only on a real
					// change.
					if (powered != state.getValue(POWERED).booleanValue()) {
						world.setBlockState(pos, state.withProperty(POWERED, Boolean.valueOf(powered)), 2);
						world.markBlockRangeForRenderUpdate(pos, pos);
						world.playAuxSFXAtEntity((EntityPlayer) null, powered ? 1003 : 1006, pos, 0);
					}
				}
			}
		}

	}

	@Override
	protected BlockStateContainer createBlockState() {
		// Lists all five properties, although each half's meta saves only some of them.
		return new BlockStateContainer(this, PART, FACING, POWERED, HALF, OCCUPIED);
	}

	/**
	 * Reverses the facing encoding of getMetaFromState: the index in bits 0-1, turned back with
	 * rotateYCCW.
	 */
	public static Direction getFacingFromBits(int bits) {
		return Direction.getHorizontal(bits & 3).rotateYCCW();
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player,
			Direction side, float hitX, float hitY, float hitZ) {
		// Blocks of iron material accept the click without toggling.
		if (this.material == Material.iron) {
			return true;
		} else {
			// A click on either half toggles the lower half's POWERED; if the lower half is
			// missing, the click is refused with false.
			BlockPos lowerPos = state.getValue(PART) == BedPart.FOOT ? pos
					: pos.down();
			BlockState2 lowerState = pos.equals(lowerPos) ? state : world.getBlockState(lowerPos);
			if (lowerState.getBlock() != this) {
				return false;
			} else {
				// cycle flips the boolean, so the effect id below follows the new value.
				BlockState2 toggled = lowerState.cycle(POWERED);
				world.setBlockState(lowerPos, toggled, 2);
				world.markBlockRangeForRenderUpdate(lowerPos, pos);
				world.playAuxSFXAtEntity(player, toggled.getValue(POWERED).booleanValue() ? 1003 : 1006,
						pos, 0);
				return true;
			}
		}
	}

	/**
	 * Same test as isPoweredAt.
	 */
	public boolean isProvidingPower(IBlockAccess world, BlockPos pos) {
		int bits = getStateBits(world, pos);
		return isPoweredBit(bits);
	}

	/**
	 * Tests bit 16 of the combined bits from getStateBits.
	 */
	protected static boolean isOccupiedBit(int bits) {
		return (bits & 16) != 0;
	}

	@Override
	public boolean isFullCube() {
		return false;
	}

	/**
	 * Tests bit 4, the POWERED flag copied from the lower half's meta.
	 */
	protected static boolean isPoweredBit(int bits) {
		return (bits & 4) != 0;
	}

	/**
	 * Keeps bits 0-2, so the result carries the POWERED flag along with the two-bit facing index.
	 */
	protected static int getFacingBits(int bits) {
		return bits & 7;
	}

	/**
	 * Bit 8 marks a HEAD meta, as written by getMetaFromState.
	 */
	protected static boolean isHead(int meta) {
		return (meta & 8) != 0;
	}

	static {
		POWERED = BooleanStateProperty.create(GhastNbtKeys.strings[0x21e5 & 0x10a5]);
		HALF = PropertyEnum.createAll(GhastNbtKeys.strings[0xa6 & ~0x2519], BedHalf.class);
		OCCUPIED = BooleanStateProperty.create(GhastNbtKeys.strings[0x58af & 0x4b7]);
		PART = PropertyEnum.createAll(GhastNbtKeys.strings[0xa8 & 0x20f9], BedPart.class);
	}
}
