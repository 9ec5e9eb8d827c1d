/*
 * Models a plant two blocks tall. The lower half saves its PlantVariant in STAGE as meta 0-7, and
 * the upper half saves bit 8 plus a facing index. getActualState gives the upper half the lower
 * half's STAGE. Placement and setPlant write both halves, while checkAndDropBlock and
 * onBlockHarvested remove them together and decide what drops. NONE and SEED act as grass: shears
 * yield two TALL_GRASS items, the plant is replaceable and it takes the biome grass colour. The
 * other variants accept bonemeal, which drops one more item of the same variant.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockPressurePlate extends SurfacePlantBlock implements Fertilizable {
	/**
	 * LOWER or UPPER; meta bit 8 marks UPPER.
	 */
	public static final PropertyEnum<PlantPart> PART;
	/**
	 * Saved only by the lower half, as PlantVariant.getMeta().
	 */
	public static final PropertyEnum<PlantVariant> STAGE = PropertyEnum
			.createAll(StringTable.strings[0x41df & 0x3d3], PlantVariant.class);
	public static final PropertyEnum<Direction> FACING;

	@Override
	public int getMetaFromState(BlockState2 state) {
		// Example: an upper half facing the direction of index 2 saves 8|2 = 10; a lower half
		// saves its STAGE meta.
		return state.getValue(PART) == PlantPart.UPPER
				? 8 | state.getValue(FACING).getHorizontalIndex()
				: state.getValue(STAGE).getMeta();
	}

	@Override
	public boolean canUseBonemeal(World world, Random rand, BlockPos pos, BlockState2 state) {
		return true;
	}

	@Override
	public void getSubBlocks(Item item, Biome2 tab, List<ItemStack> list) {
		// One stack per variant, with the variant's meta as damage value.
		for (PlantVariant variant : PlantVariant.values()) {
			list.add(new ItemStack(item, 1, variant.getMeta()));
		}

	}

	@Override
	public boolean canPlaceBlockAt(World world, BlockPos pos) {
		// Also needs air above, for the upper half.
		return super.canPlaceBlockAt(world, pos) && world.isAirBlock(pos.up());
	}

	@Override
	public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
		if (state.getValue(PART) == PlantPart.UPPER) {
			BlockState2 lowerState = world.getBlockState(pos.down());
			if (lowerState.getBlock() == this) {
				// The upper half takes its STAGE from the lower half at pos.down().
				state = state.withProperty(STAGE, lowerState.getValue(STAGE));
			}
		}

		return state;
	}

	@Override
	public void harvestBlock(World world, EntityPlayer player, BlockPos pos, BlockState2 state, TileEntity tileEntity) {
		// Shearing the lower half on the server replaces the normal harvest only when tryDropItem
		// succeeds, that is for NONE or SEED. Every other case falls through to super. Because of
		// the || chain, tryDropItem runs only after the earlier checks pass.
		if (world.isRemote || player.getHeldItemMainhand() == null
				|| player.getHeldItemMainhand().getItem() != Items.shears
				|| state.getValue(PART) != PlantPart.LOWER
				|| !this.tryDropItem(world, pos, state, player)) {
			super.harvestBlock(world, player, pos, state, tileEntity);
		}

	}

	private boolean tryDropItem(World world, BlockPos pos, BlockState2 state, EntityPlayer player) {
		PlantVariant variant = state.getValue(STAGE);
		// Example: SEED gives two TALL_GRASS of type PRIMARY and NONE gives two of type SECONDARY.
		// Any other variant returns false and drops nothing here.
		if (variant == PlantVariant.NONE || variant == PlantVariant.SEED) {
			player.addStat(NodeRegistry.blockNodes[Block.getIdFromBlock(this)]);
			PlantType3 type = variant == PlantVariant.SEED ? PlantType3.PRIMARY
					: PlantType3.SECONDARY;
			spawnAsEntity(world, pos, new ItemStack(Blocks.TALL_GRASS, 2, type.getTypeMeta()));
			return true;
		} else {
			return false;
		}
	}

	public PlantVariant getStage(IBlockAccess world, BlockPos pos) {
		BlockState2 state = world.getBlockState(pos);
		// Reads STAGE through getActualState, so asking at an upper half gives the lower half's
		// variant. Any other block gives NONE.
		return state.getBlock() == this
				? this.getActualState(state, world, pos).getValue(STAGE)
				: PlantVariant.NONE;
	}

	@Override
	public void setBlockBoundsBasedOnState(IBlockAccess world, BlockPos pos) {
		this.setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
	}

	@Override
	public void onBlockHarvested(World world, BlockPos pos, BlockState2 state, EntityPlayer player) {
		// Breaking the upper half also settles the lower one. Creative mode just clears it, and
		// flowering variants are destroyed with drops. Grass variants on the server drop normally
		// unless sheared; when sheared, tryDropItem runs at pos and the lower half is cleared
		// without its normal drop. On the client the lower half is only cleared.
		if (state.getValue(PART) == PlantPart.UPPER) {
			if (world.getBlockState(pos.down()).getBlock() == this) {
				if (!player.abilities.isCreativeMode) {
					BlockState2 lowerState = world.getBlockState(pos.down());
					PlantVariant variant = lowerState.getValue(STAGE);
					if (variant != PlantVariant.NONE && variant != PlantVariant.SEED) {
						world.destroyBlock(pos.down(), true);
					} else if (!world.isRemote) {
						if (player.getHeldItemMainhand() == null
								|| player.getHeldItemMainhand().getItem() != Items.shears) {
							world.destroyBlock(pos.down(), true);
						} else {
							this.tryDropItem(world, pos, lowerState, player);
							world.setBlockToAir(pos.down());
						}
					} else {
						world.setBlockToAir(pos.down());
					}
				} else {
					world.setBlockToAir(pos.down());
				}
			}
		} else if (player.abilities.isCreativeMode && world.getBlockState(pos.up()).getBlock() == this) {
			world.setBlockState(pos.up(), Blocks.AIR.getDefaultBlockState(), 2);
		}

		super.onBlockHarvested(world, pos, state, player);
	}

	@Override
	public int getStageValue(World world, BlockPos pos) {
		return this.getStage(world, pos).getMeta();
	}

	@Override
	public BlockState2 getStateFromMeta(int meta) {
		// An upper meta sets only PART, and getActualState later fills its STAGE from the lower
		// half. A lower meta reads STAGE from bits 0-2, so meta 3 gives
		// PlantVariant.byMetadata(3).
		return (meta & 8) > 0
				? this.getDefaultBlockState().withProperty(PART, PlantPart.UPPER)
				: this.getDefaultBlockState().withProperty(PART, PlantPart.LOWER)
						.withProperty(STAGE, PlantVariant.byMetadata(meta & 7));
	}

	@Override
	public boolean canGrow(World world, BlockPos pos, BlockState2 state, boolean isClient) {
		// Reads the variant from the world rather than from state, so the answer is the same at
		// either half.
		PlantVariant variant = this.getStage(world, pos);
		return variant != PlantVariant.SEED && variant != PlantVariant.NONE;
	}

	@Override
	public void grow(World world, Random rand, BlockPos pos, BlockState2 state) {
		// Drops one item of the current variant instead of changing the block.
		spawnAsEntity(world, pos,
				new ItemStack(this, 1, this.getStage(world, pos).getMeta()));
	}

	public OffsetType getOffsetType() {
		return OffsetType.XZ;
	}

	@Override
	protected BlockStateContainer createBlockState() {
		return new BlockStateContainer(this, PART, STAGE, FACING);
	}

	@Override
	public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer,
			ItemStack stack) {
		// Adds the upper half above the placed lower half, setting only PART there.
		world.setBlockState(pos.up(), this.getDefaultBlockState().withProperty(PART, PlantPart.UPPER), 2);
	}

	@Override
	public boolean canPlaceOnSurface(World world, BlockPos pos, BlockState2 state) {
		// An upper half needs this block below. A lower half needs this block above and then
		// passes the upper half's state to super's check.
		if (state.getValue(PART) == PlantPart.UPPER) {
			return world.getBlockState(pos.down()).getBlock() == this;
		} else {
			BlockState2 upperState = world.getBlockState(pos.up());
			return upperState.getBlock() == this && super.canPlaceOnSurface(world, pos, upperState);
		}
	}

	public void placeFlower(World world, BlockPos pos, PlantVariant variant, int flags) {
		this.setPlant(world, pos, variant, flags);
	}

	/**
	 * Writes the lower half first, then the upper half, both with the same flags.
	 */
	public void setPlant(World world, BlockPos pos, PlantVariant variant, int flags) {
		world.setBlockState(pos, this.getDefaultBlockState().withProperty(PART, PlantPart.LOWER)
				.withProperty(STAGE, variant), flags);
		world.setBlockState(pos.up(), this.getDefaultBlockState().withProperty(PART, PlantPart.UPPER),
				flags);
	}

	// Removes both halves when the plant can no longer stay.
	@Override
	protected void checkAndDropBlock(World world, BlockPos pos, BlockState2 state) {
		if (!this.canPlaceOnSurface(world, pos, state)) {
			// Derives both positions from whichever half failed, reading the world only for the
			// other half.
			boolean upper = state.getValue(PART) == PlantPart.UPPER;
			BlockPos upperPos = upper ? pos : pos.up();
			BlockPos lowerPos = upper ? pos.down() : pos;
			Block upperBlock = upper ? this : world.getBlockState(upperPos).getBlock();
			Block lowerBlock = upper ? world.getBlockState(lowerPos).getBlock() : this;
			if (upperBlock == this) {
				// The upper half is cleared with flag 2 and the lower half with flag 3. An item
				// drops only when the failing half was the lower one, using its state.
				world.setBlockState(upperPos, Blocks.AIR.getDefaultBlockState(), 2);
			}

			if (lowerBlock == this) {
				world.setBlockState(lowerPos, Blocks.AIR.getDefaultBlockState(), 3);
				if (!upper) {
					this.dropBlockAsItem(world, lowerPos, state, 0);
				}
			}
		}

	}

	@Override
	public boolean isReplaceable(World world, BlockPos pos) {
		BlockState2 state = world.getBlockState(pos);
		// Any block other than this is replaceable; this plant is replaceable only in its grass
		// variants.
		if (state.getBlock() != this) {
			return true;
		} else {
			state = this.getActualState(state, world, pos);
			PlantVariant variant = state.getValue(STAGE);
			return variant == PlantVariant.NONE || variant == PlantVariant.SEED;
		}
	}

	@Override
	public int getColorMultiplier(IBlockAccess world, BlockPos pos, int renderPass) {
		PlantVariant variant = this.getStage(world, pos);
		// Flowering variants return the fixed value 16777215 instead of the biome grass colour.
		return variant != PlantVariant.SEED && variant != PlantVariant.NONE ? 16777215
				: BiomeColorHelper.getGrassColor(world, pos);
	}

	public BlockPressurePlate() {
		super(Material.vine);
		this.setDefaultState(this.blockState.getDefaultState().withProperty(STAGE, PlantVariant.DEFAULT)
				.withProperty(PART, PlantPart.LOWER)
				.withProperty(FACING, Direction.NORTH));
		// Hardness 0, grass step sound, and an unlocalized name from a string table.
		this.setHardness(0.0F);
		this.setStepSound(grassSound);
		this.setUnlocalizedName(StringTableU.strings[~0x5849 & 0xabc]);
	}

	@Override
	public Item getItemDropped(BlockState2 state, Random rand, int fortune) {
		if (state.getValue(PART) == PlantPart.UPPER) {
			return null;
		} else {
			PlantVariant variant = state.getValue(STAGE);
			// Example: SEED drops wheat seeds only when rand.nextInt(8) returns 0, one chance in
			// eight. NONE and the upper half drop nothing, and other variants drop this block's
			// item.
			return variant == PlantVariant.NONE ? null
					: (variant == PlantVariant.SEED
							? (rand.nextInt(8) == 0 ? Items.wheatSeeds : null)
							: Item.getItemFromBlock(this));
		}
	}

	@Override
	public int getDroppedMeta(BlockState2 state) {
		// Upper halves and SEED give 0. Other variants give their own meta, matching the stacks
		// from getSubBlocks.
		return state.getValue(PART) == PlantPart.UPPER
				|| state.getValue(STAGE) == PlantVariant.SEED ? 0
						: state.getValue(STAGE).getMeta();
	}

	static {
		PART = PropertyEnum.createAll(GhastNbtKeys.strings[~0x4c57 & 0x4ff], PlantPart.class);
		// Reuses the facing property defined on BaseBlock.
		FACING = BaseBlock.KEY;
	}
}
