/*
 * Base class for directional redstone components that read input from the block in their KEY
 * direction and notify the block opposite. Subclasses supply the powered and unpowered states and
 * the tick delay. A neighbour change either drops the block when it has lost its support, or calls
 * updateState. updateState schedules a tick when shouldBePowered disagrees with isOn, and
 * updateTick then writes a replacement state from getPoweredState or getUnpoweredState. Emitted
 * power depends on isLocked and getDelayed.
 */
package unnamed;

import java.util.Random;

public abstract class BlockRedstoneDiode extends BaseBlock {
    /**
     * Set once in the constructor. It decides how updateState and updateTick react and, by
     * default, whether power is emitted.
     */
    protected final boolean isOn;

    /**
     * Any signal source counts as side input, not only diodes.
     */
    protected boolean isDiode(Block block) {
        return block.isSignalSource();
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
        // Placement only notifies the output side; onBlockPlacedBy handles a block placed already
        // powered.
        notifyNeighbors(world, pos, state);
    }

    protected abstract BlockState2 getUnpoweredState(BlockState2 state);

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // Needs a solid top surface directly below, the same test that isSupported applies in
        // neighborChanged.
        return (World.doesBlockHaveSolidTopSurface(world, pos.down())) && (super.canPlaceBlockAt(world, pos));
    }

    protected BlockRedstoneDiode(boolean isOn) {
        super(Material.circuits);
        this.isOn = isOn;
        // The block is an eighth of a block tall.
        setBlockBounds(0.0F, 0.0F, 0.0F, 1.0F, 0.125F, 1.0F);
    }

    protected int getInputStrength(World world, BlockPos pos, BlockState2 state) {
        Direction facing = state.getValue(KEY);
        BlockPos inputPos = pos.offset(facing);
        // A value of 15 or more returns at once. Otherwise, if the facing block is Blocks.blockTZ,
        // its RedstoneWire2.power also counts and the larger value wins: 3 against a power of 9
        // gives 9.
        int power = world.getRedstonePower(inputPos, facing);
        if (power >= 15) {
            return power;
        }
        BlockState2 inputState = world.getBlockState(inputPos);
        return Math.max(power, inputState.getBlock() == Blocks.blockTZ ? inputState.getValue(RedstoneWire2.power).intValue() : 0);
    }

    @Override
    public boolean isSignalSource() {
        return true;
    }

    protected int getPowerOnSide(IBlockAccess access, BlockPos pos, Direction side) {
        BlockState2 state = access.getBlockState(pos);
        Block block = state.getBlock();
        // Non-sources give 0, Blocks.blockTZ gives its RedstoneWire2.power, and any other source
        // gives its strong power toward side.
        return isDiode(block) ? block == Blocks.blockTZ ? state.getValue(RedstoneWire2.power).intValue() : access.getStrongPower(pos, side) : 0;
    }

    protected boolean shouldBePowered(World world, BlockPos pos, BlockState2 state) {
        // Default rule: any positive input powers. The comparator overrides this.
        return getInputStrength(world, pos, state) > 0;
    }

    public boolean isSupported(World world, BlockPos pos) {
        return World.doesBlockHaveSolidTopSurface(world, pos.down());
    }

    protected void notifyNeighbors(World world, BlockPos pos, BlockState2 state) {
        Direction facing = state.getValue(KEY);
        // The output block is told of the change first, then its neighbours except in direction
        // facing, which points back to this block.
        BlockPos outputPos = pos.offset(facing.getOpposite());
        world.notifyBlockOfStateChange(outputPos, this);
        world.notifyNeighborsExcept(outputPos, this, facing);
    }

    @Override
    public void onBlockDestroyedByPlayer(World world, BlockPos pos, BlockState2 state) {
        // Only an isOn instance notifies the neighbour in every direction when it is destroyed.
        if (isOn) {
            for (Direction facing : Direction.values()) {
                world.notifyNeighborsOfStateChange(pos.offset(facing), this);
            }
        }
        super.onBlockDestroyedByPlayer(world, pos, state);
    }

    protected abstract int getTickDelay(BlockState2 state);

    public boolean isSideLocked(World world, BlockPos pos, BlockState2 state) {
        Direction facing = state.getValue(KEY).getOpposite();
        BlockPos outputPos = pos.offset(facing);
        // True when the block on the output side is an alternate diode whose KEY is not the
        // direction from this block to it.
        return isAlternateDiode(world.getBlockState(outputPos).getBlock()) && (world.getBlockState(outputPos).getValue(KEY) != facing);
    }

    @Override
    public int getWeakPower(IBlockAccess access, BlockPos pos, BlockState2 state, Direction side) {
        // Power goes only to the side equal to KEY and only while isLocked; the level comes from
        // getDelayed, which is 15 unless overridden.
        return !isLocked(state) ? 0 : state.getValue(KEY) == side ? getDelayed(access, pos, state) : 0;
    }

    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
        if (shouldBePowered(world, pos, state)) {
            // A block placed already powered re-checks one tick later.
            world.scheduleUpdate(pos, this, 1);
        }
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {
    }

    @Override
    public int getStrongPower(IBlockAccess access, BlockPos pos, BlockState2 state, Direction side) {
        return getWeakPower(access, pos, state, side);
    }

    protected abstract BlockState2 getPoweredState(BlockState2 state);

    protected int getDelayed(IBlockAccess access, BlockPos pos, BlockState2 state) {
        return 15;
    }

    protected void updateState(World world, BlockPos pos, BlockState2 state) {
        // A true canConnectTo stops all re-evaluation; the base version always returns false.
        if (!canConnectTo(world, pos, state)) {
            boolean shouldPower = shouldBePowered(world, pos, state);
            // A tick is needed only when isOn disagrees with shouldBePowered and no tick is
            // already pending.
            if (((isOn) && (!shouldPower)) || ((!isOn) && (shouldPower))) {
                if (!world.isBlockTickPending(pos, this)) {
                    // Priority is -3 when the side is locked, -2 for an isOn instance, and -1
                    // otherwise.
                    int priority = -1;
                    if (isSideLocked(world, pos, state)) {
                        priority = -3;
                    } else if (isOn) {
                        priority = -2;
                    }
                    world.scheduleUpdateWithPriority(pos, this, getTickDelay(state), priority);
                }
            }
        }
    }

    public boolean canConnectTo(IBlockAccess access, BlockPos pos, BlockState2 state) {
        return false;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        // On losing support, the block drops itself, turns to air and notifies the neighbour in
        // every direction.
        if (isSupported(world, pos)) {
            updateState(world, pos, state);
        } else {
            dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            for (Direction facing : Direction.values()) {
                world.notifyNeighborsOfStateChange(pos.offset(facing), this);
            }
        }
    }

    protected int getDelay(BlockState2 state) {
        return getTickDelay(state);
    }

    public static boolean isAlternateDiode(Block block) {
        // Matches anything that Blocks.blockRU or Blocks.blockSZ treats as the same diode.
        return (Blocks.blockRU.isSameDiode(block)) || (Blocks.blockSZ.isSameDiode(block));
    }

    protected int getInputSignal(IBlockAccess access, BlockPos pos, BlockState2 state) {
        return getPowerOnSides(access, pos, state);
    }

    protected int getPowerOnSides(IBlockAccess access, BlockPos pos, BlockState2 state) {
        Direction facing = state.getValue(KEY);
        // Side input is the stronger of the two horizontal neighbours at right angles to KEY: 4 on
        // one side and 11 on the other gives 11.
        Direction rightSide = facing.rotateClockwise();
        Direction leftSide = facing.rotateCounterClockwise();
        return Math.max(getPowerOnSide(access, pos.offset(rightSide), rightSide), getPowerOnSide(access, pos.offset(leftSide), leftSide));
    }

    @Override
    public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction side, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // Faces away from the placer.
        return getDefaultState().withProperty(KEY, placer.getHorizontalFacing().getOpposite());
    }

    @Override
    public boolean matchesBlock(Block block) {
        return isSameDiode(block);
    }

    public boolean isSameDiode(Block block) {
        // Either the unpowered or the powered form's block matches, so both forms count as one
        // diode.
        return (block == getUnpoweredState(getDefaultState()).getBlock()) || (block == getPoweredState(getDefaultState()).getBlock());
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    protected boolean isLocked(BlockState2 state) {
        return isOn;
    }

    @Override
    public boolean isSideSolid(IBlockAccess access, BlockPos pos, Direction side) {
        // Solid on every face whose axis is not Y, so the top and bottom are not solid.
        return side.getAxis() != Axis.Y;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        if (!canConnectTo(world, pos, state)) {
            boolean shouldPower = shouldBePowered(world, pos, state);
            // An isOn instance without power writes getPoweredState(state). An off instance always
            // writes getUnpoweredState(state) and, if still unpowered, schedules that block with
            // getDelay and priority -1.
            if ((isOn) && (!shouldPower)) {
                world.setBlockState(pos, getPoweredState(state), 2);
            } else if (!isOn) {
                world.setBlockState(pos, getUnpoweredState(state), 2);
                if (!shouldPower) {
                    world.scheduleUpdateWithPriority(pos, getUnpoweredState(state).getBlock(), getDelay(state), -1);
                }
            }
        }
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public EnumBlockRenderType getBlockLayer() {
        return EnumBlockRenderType.CUTOUT;
    }
}
