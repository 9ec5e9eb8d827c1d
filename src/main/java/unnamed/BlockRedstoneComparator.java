/*
 * Implements the comparator on top of the diode base class. Its input can come from a block's
 * comparator override, from one block further on through a full cube, or from an item frame there.
 * getOutputLevel passes that input through in COMPARE mode, or subtracts the stronger side input
 * in SUBTRACT mode. The level is stored in the TileWithCounter, and getDelayed reads it back as
 * the emitted power. updateState schedules a tick when the stored level or powered flag is out of
 * date, and updateTick then runs refreshOutputState to store the level, set the flag and notify
 * the output side.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public class BlockRedstoneComparator extends BlockRedstoneDiode implements WorldGeneratorFactory {
    public static final BooleanStateProperty powered = BooleanStateProperty.create(StringTable.strings[~0x7948 & 0x40a7]);
    /**
     * Every ComparatorMode value is allowed; onBlockActivated cycles through them.
     */
    public static final PropertyEnum<ComparatorMode> mode = PropertyEnum.createAll(ShaderStringTable.strings[0x3f7 & 0x77d], ComparatorMode.class);

    @Override
    public boolean eventReceived(World world, BlockPos pos, BlockState2 state, int eventId, int eventParam) {
        // The tile entity receives the event after the superclass, and its answer is the result.
        // With no tile entity the result is false.
        super.eventReceived(world, pos, state, eventId, eventParam);
        TileEntity tileEntity = world.getTileEntity(pos);
        return (tileEntity != null) && (tileEntity.receiveClientEvent(eventId, eventParam));
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // An isOn instance first writes the getPoweredState block with powered set, using flag 4,
        // before the output refresh.
        if (isOn) {
            world.setBlockState(pos, getPoweredState(state).withProperty(powered, Boolean.valueOf(true)), 4);
        }
        refreshOutputState(world, pos, state);
    }

    @Override
    protected void updateState(World world, BlockPos pos, BlockState2 state) {
        // Does nothing while a tick is already pending, so a burst of neighbour changes schedules
        // at most one refresh.
        if (!world.isBlockTickPending(pos, this)) {
            int output = getOutputLevel(world, pos, state);
            TileEntity tileEntity = world.getTileEntity(pos);
            // A missing tile entity, or one of another type, counts as stored level 0.
            int stored = tileEntity instanceof TileWithCounter ? ((TileWithCounter)tileEntity).getCounter() : 0;
            // Schedules when the computed level differs from the stored one, or when isLocked
            // disagrees with shouldBePowered. For example, stored 5 with output 7 schedules a
            // refresh.
            if ((output != stored) || (isLocked(state) != shouldBePowered(world, pos, state))) {
                // Priority is -1 when isSideLocked holds and 0 otherwise; both use a 2-tick delay.
                if (isSideLocked(world, pos, state)) {
                    world.scheduleUpdateWithPriority(pos, this, 2, -1);
                } else {
                    world.scheduleUpdateWithPriority(pos, this, 2, 0);
                }
            }
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // The value 8 gives powered and the value 4 gives SUBTRACT, so meta 12 is powered
        // SUBTRACT. The facing comes from Direction.fromHorizontalIndex, which receives the whole
        // meta unmasked.
        return getDefaultState().withProperty(KEY, Direction.fromHorizontalIndex(meta)).withProperty(powered, Boolean.valueOf((meta & 0x8) > 0)).withProperty(mode, (meta & 0x4) > 0 ? ComparatorMode.SUBTRACT : ComparatorMode.COMPARE);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        // Inverse packing: the horizontal index, ORed with 4 for SUBTRACT and 8 for powered.
        int meta = 0;
        meta |= state.getValue(KEY).getHorizontalIndex();
        if (state.getValue(powered).booleanValue()) {
            meta |= 8;
        }
        if (state.getValue(mode) == ComparatorMode.SUBTRACT) {
            meta |= 4;
        }
        return meta;
    }

    @Override
    protected BlockState2 getPoweredState(BlockState2 state) {
        Boolean isPowered = state.getValue(powered);
        ComparatorMode comparatorMode = state.getValue(mode);
        Direction facing = state.getValue(KEY);
        // Copies facing, powered and mode onto the default state of Blocks.blockSZ, so the swap
        // keeps the settings; getUnpoweredState does the same with Blocks.blockTE.
        return Blocks.blockSZ.getDefaultState().withProperty(KEY, facing).withProperty(powered, isPowered).withProperty(mode, comparatorMode);
    }

    @Override
    public TileEntity createWorldGenerator(World world, int meta) {
        return new TileWithCounter();
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState2 state) {
        super.breakBlock(world, pos, state);
        // The tile entity is removed after the superclass runs, then the output side is notified.
        world.removeTileEntity(pos);
        notifyNeighbors(world, pos, state);
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, KEY, mode, powered);
    }

    @Override
    protected int getInputStrength(World world, BlockPos pos, BlockState2 state) {
        // The diode's redstone reading is the fallback when no override or frame applies.
        int strength = super.getInputStrength(world, pos, state);
        Direction facing = state.getValue(KEY);
        BlockPos inputPos = pos.offset(facing);
        Block inputBlock = world.getBlockState(inputPos).getBlock();
        // An override on the facing block replaces the redstone reading outright, even when it is
        // lower.
        if (inputBlock.hasComparatorInputOverride()) {
            strength = inputBlock.getComparatorInputOverride(world, inputPos);
        } else if ((strength < 15) && (inputBlock.isNormalCube()))
        {
            // This point is reached only when the reading is below 15 and the facing block is a
            // normal cube. An override one block further wins; failing that, an item frame in an
            // air space there is read.
            inputPos = inputPos.offset(facing);
            inputBlock = world.getBlockState(inputPos).getBlock();
            if (inputBlock.hasComparatorInputOverride()) {
                strength = inputBlock.getComparatorInputOverride(world, inputPos);
            } else if (inputBlock.getMaterial() == Material.air) {
                ItemFrame itemFrame = findComparatorTile(world, facing, inputPos);
                // Unless exactly one matching frame is found, the strength stays at the redstone
                // reading.
                if (itemFrame != null) strength = itemFrame.getAnalogOutputSignal();
            }
        }
        return strength;
    }

    public BlockRedstoneComparator(boolean isOn) {
        super(isOn);
        setDefaultState(blockState.getBaseState().withProperty(KEY, Direction.NORTH).withProperty(powered, Boolean.valueOf(false)).withProperty(mode, ComparatorMode.COMPARE));
        // Marks the block as having a tile entity; onBlockAdded creates it.
        hasTileEntity = true;
    }

    @Override
    protected boolean shouldBePowered(World world, BlockPos pos, BlockState2 state) {
        // Input of 15 or more always powers and 0 never does. Between those, the side input must
        // not exceed the input: input 7 powers with side 5 but not with side 9. A side input of 0
        // always lets it power.
        int input = getInputStrength(world, pos, state);
        if (input >= 15) {
            return true;
        }
        if (input == 0) {
            return false;
        }
        int sides = getPowerOnSides(world, pos, state);
        return (sides == 0) || (input >= sides);
    }

    @Override
    protected BlockState2 getUnpoweredState(BlockState2 state) {
        Boolean isPowered = state.getValue(powered);
        ComparatorMode comparatorMode = state.getValue(mode);
        Direction facing = state.getValue(KEY);
        return Blocks.blockTE.getDefaultState().withProperty(KEY, facing).withProperty(powered, isPowered).withProperty(mode, comparatorMode);
    }

    @Override
    public Item getItemDropped(BlockState2 state, Random random, int fortune) {
        return Items.comparator;
    }

    @Override
    protected boolean isLocked(BlockState2 state) {
        // Here "locked" means currently emitting: either the isOn instance, or any state with
        // powered set.
        return (isOn) || (state.getValue(powered).booleanValue());
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // Players without edit permission get false and the mode is left unchanged.
        if (!player.abilities.allowEdit) {
            return false;
        }
        BlockState2 newState = state.cycle(mode);
        // Pitch is 0.55 when switching into SUBTRACT and 0.5 when switching back to COMPARE.
        float pitch = (newState.getValue(mode) == ComparatorMode.SUBTRACT) ? 0.55F : 0.5F;
        world.playSound(pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, ShaderStringTable.strings[0x374 & 0xffffc376], 0.3F, pitch);
        world.setBlockState(pos, newState, 2);
        // The output is recomputed right away from newState rather than waiting for a tick.
        refreshOutputState(world, pos, newState);
        return true;
    }

    private int getOutputLevel(World world, BlockPos pos, BlockState2 state) {
        // In SUBTRACT mode the result is the input minus the stronger side, clamped at 0: 10 with
        // side 4 gives 6, and 3 with side 8 gives 0. In COMPARE mode the input is returned as is,
        // and the side comparison happens in shouldBePowered.
        return state.getValue(mode) == ComparatorMode.SUBTRACT ? Math.max(getInputStrength(world, pos, state) - getPowerOnSides(world, pos, state), 0) : getInputStrength(world, pos, state);
    }

    private void refreshOutputState(World world, BlockPos pos, BlockState2 state) {
        int output = getOutputLevel(world, pos, state);
        TileEntity tileEntity = world.getTileEntity(pos);
        // Without a TileWithCounter the previous level is 0 and nothing is stored.
        int previous = 0;
        if ((tileEntity instanceof TileWithCounter)) {
            TileWithCounter counter = (TileWithCounter)tileEntity;
            previous = counter.getCounter();
            counter.setCounter(output);
        }
        // In COMPARE mode the flag is checked even when the level is unchanged, since a side input
        // can change shouldBePowered without changing the output level.
        if ((previous != output) || (state.getValue(mode) == ComparatorMode.COMPARE)) {
            boolean shouldPower = shouldBePowered(world, pos, state);
            boolean locked = isLocked(state);
            // A state is written only when isLocked and shouldBePowered disagree, but neighbours
            // are notified either way, so a level change alone still reaches them.
            if ((locked) && (!shouldPower)) {
                world.setBlockState(pos, state.withProperty(powered, Boolean.valueOf(false)), 2);
            } else if ((!locked) && (shouldPower)) {
                world.setBlockState(pos, state.withProperty(powered, Boolean.valueOf(true)), 2);
            }
            notifyNeighbors(world, pos, state);
        }
    }

    @Override
    public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // Faces opposite the placer's horizontal facing, unpowered, in COMPARE mode.
        return getDefaultState().withProperty(KEY, placer.getHorizontalFacing().getOpposite()).withProperty(powered, Boolean.valueOf(false)).withProperty(mode, ComparatorMode.COMPARE);
    }

    @Override
    protected int getTickDelay(BlockState2 state) {
        return 2;
    }

    @Override
    public String getLocalizedName() {
        return I18n.translateGlobal(ShaderStringTable.strings[0x2bf7 & 0x373]);
    }

    private ItemFrame findComparatorTile(World world, final Direction facing, BlockPos pos) {
        // Searches the whole block space at pos and keeps only frames whose horizontal facing
        // equals the comparator's facing.
        List frames = world.getEntitiesWithinAABB(ItemFrame.class, new AxisAlignedBB(pos.getX(), pos.getY(), pos.getZ(), pos.getX() + 1, pos.getY() + 1, pos.getZ() + 1), new FacingMatchPredicate(this, facing));
        return frames.size() == 1 ? (ItemFrame)frames.get(0) : null;
    }

    @Override
    public Item getPickItem(World world, BlockPos pos) {
        return Items.comparator;
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
        super.onBlockAdded(world, pos, state);
        // Creates the tile entity after the superclass has notified the output side.
        world.setTileEntity(pos, createWorldGenerator(world, 0));
    }

    @Override
    protected int getDelayed(IBlockAccess access, BlockPos pos, BlockState2 state) {
        TileEntity tileEntity = access.getTileEntity(pos);
        // Emitted power equals the stored level, or 0 without a TileWithCounter.
        return tileEntity instanceof TileWithCounter ? ((TileWithCounter)tileEntity).getCounter() : 0;
    }
}
