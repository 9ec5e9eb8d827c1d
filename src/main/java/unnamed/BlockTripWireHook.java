/*
 * Wall-mounted block that pairs with another one facing it along a straight horizontal line of up
 * to 41 steps, and gives out redstone power while the line between them is tripped.
 * updateHookState does the main work: it walks along the facing, records the states it passes,
 * decides the shared attached and powered flags, writes them to both ends, plays one sound for the
 * change, and rewrites the recorded states if attachment flipped. Placement, breaking, scheduled
 * ticks and calls from the wire side all lead into that scan. Facing, powered and attached are
 * stored in metadata, while disarmed is worked out again from the block below.
 */
package unnamed;

import com.google.common.base.Objects;

import java.util.Random;

public class BlockTripWireHook extends Block {
    /**
     * Only the four horizontal directions are allowed.
     */
    public static final PropertyDirection facing = PropertyDirection.ofDirections(StringTableQ.strings[~0x7b46 & 0x10f9], Plane.HORIZONTAL);
    public static final BooleanStateProperty powered = BooleanStateProperty.create(StringTable.strings[0x20af & 5095]);
    public static final BooleanStateProperty attached = BooleanStateProperty.create(StringTable5.strings[0x2c7a & 127]);
    public static final BooleanStateProperty disarmed = BooleanStateProperty.create(ShaderStringTable.strings[0x6f9 & 0x2279]);


    @Override
    public AxisAlignedBB getCollisionBoundingBox(World world, BlockPos pos, BlockState2 state) {
        return null;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        return this.hasNeighborSignal(world, pos);
    }

    /**
     * Returns true as soon as any of the four horizontal neighbours is solid, and false otherwise;
     * no signal level is read. Placement and checkAndUpdate both rely on it.
     */
    public boolean hasNeighborSignal(World world, BlockPos pos) {
        for (Direction enumfacing1: Plane.HORIZONTAL) {
            BlockPos blockpos1 = pos.offset(enumfacing1);

            if (world.getBlockState(blockpos1).getBlock().isSolid()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int getWeakPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction dir) {
        // Weak power is 15 on every side while powered, and 0 otherwise.
        return state.getValue(BlockTripWireHook.powered) ? 15 : 0;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    public BlockTripWireHook() {
        super(Material.circuits);
        // SOUTH is the default facing, and onBlockPlaced keeps it when the clicked side is not
        // horizontal.
        this.setDefaultState(this.blockState.getDefaultState().withProperty(BlockTripWireHook.facing, Direction.SOUTH).withProperty(BlockTripWireHook.powered, Boolean.FALSE).withProperty(BlockTripWireHook.attached, Boolean.FALSE).withProperty(BlockTripWireHook.disarmed, Boolean.FALSE));
        this.setCreativeTab(Biome2.TYPE_H);
        this.setTranslucent(true);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        int i = 0;
        // The horizontal index fills the low two bits, attached adds 4 and powered adds 8. For
        // example, index 2, attached and powered give 2|4|8 = 14. disarmed is not stored.
        i = i | state.getValue(BlockTripWireHook.facing).getHorizontalIndex();

        if (state.getValue(BlockTripWireHook.powered)) {
            i |= 8;
        }

        if (state.getValue(BlockTripWireHook.attached)) {
            i |= 4;
        }

        return i;
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public BlockState2 getActualState(BlockState2 state, IBlockAccess world, BlockPos pos) {
        // disarmed is true when the block below has no solid top surface.
        return state.withProperty(BlockTripWireHook.disarmed, !World.hasSolidTopSurface(world, pos.down()));
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // A full rescan that notifies neighbours and has no distance override; the ticks scheduled
        // inside updateHookState run here.
        this.updateHookState(world, pos, state, false, true, -1, null);
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public BlockState2 onBlockPlaced(World world, BlockPos pos, Direction dir, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        BlockState2 iblockstate = this.getDefaultState().withProperty(BlockTripWireHook.powered, Boolean.FALSE).withProperty(BlockTripWireHook.attached, Boolean.FALSE).withProperty(BlockTripWireHook.disarmed, Boolean.FALSE);

        if (dir.getAxis().isHorizontal()) {
            iblockstate = iblockstate.withProperty(BlockTripWireHook.facing, dir);
        }

        return iblockstate;
    }

    private void notifyHookNeighbors(World world, BlockPos pos, Direction dir) {
        // Notifies around the hook and also around the support block behind it, so the strong
        // power sent into that support reaches its own neighbours.
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.offset(dir.getOpposite()), this);
    }

    @Override
    public int getRenderType() {
        return 3;
    }

    @Override
    public void neighborChanged(World world, BlockPos pos, BlockState2 state, Block block) {
        // Notifications caused by blocks of this same type are ignored.
        if (block != this) {
            if (this.checkAndUpdate(world, pos, state)) {
                Direction enumfacing = state.getValue(BlockTripWireHook.facing);
                BlockPos blockpos1 = pos.offset(enumfacing.getOpposite());
                BlockState2 state1 = world.getBlockState(blockpos1);

                // Even after checkAndUpdate finds some solid horizontal neighbour, the particular
                // block behind the facing must also be solid.
                if (!state1.getBlock().isSolid()) {
                    this.dropBlockAsItem(world, pos, state, 0);
                    world.setBlockToAir(pos);
                }
            }
        }
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction dir) {
        if (dir.getAxis().isHorizontal()) {
            // Support is the block on the far side of the clicked face, and vertical faces are
            // never allowed.
            BlockPos blockpos1 = pos.offset(dir.getOpposite());
            BlockState2 iblockstate = world.getBlockState(blockpos1);
            return iblockstate.getBlock().isSolid();
        } else {
            return false;
        }
    }

    /**
     * Scans along the facing direction for a matching hook and updates both hooks and the wire between them.
     */
    public void updateHookState(World world, BlockPos pos, BlockState2 state, boolean removing, boolean notifyNeighbors, int wireDistance, BlockState2 wireState) {
        Direction enumfacing = state.getValue(BlockTripWireHook.facing);
        boolean flag = state.getValue(BlockTripWireHook.attached);
        boolean flag1 = state.getValue(BlockTripWireHook.powered);
        // flag2 is the attached value that every scanned position must match.
        boolean flag2 = !World.hasSolidTopSurface(world, pos.down());
        // Attachment starts true unless the hook is being removed, so a removing hook never ends
        // up attached.
        boolean flag3 = !removing;
        boolean flag4 = false;
        int i = 0;
        // Index j holds the state found j steps away; index 0 stays unused.
        BlockState2[] aiblockstate = new BlockState2[42];

        for (int j = 1; j < 42; ++j) {
            BlockPos blockpos1 = pos.offsetTimes(enumfacing, j);
            BlockState2 iblockstate1 = world.getBlockState(blockpos1);

            // The first Blocks.blockSC ends the walk, and it is recorded as the partner only when
            // it faces back.
            if (iblockstate1.getBlock() == Blocks.blockSC) {
                if (iblockstate1.getValue(BlockTripWireHook.facing) == enumfacing.getOpposite()) {
                    i = j;
                }

                break;
            }

            // Any other block, unless it sits at the reported distance, leaves a null gap and
            // clears attachment, but the walk goes on.
            if (iblockstate1.getBlock() != Blocks.blockRo && j != wireDistance) {
                aiblockstate[j] = null;
                flag3 = false;
            } else {
                if (j == wireDistance) {
                    // At the reported distance, the supplied state replaces the world one if it is
                    // non-null.
                    iblockstate1 = Objects.firstNonNull(wireState, iblockstate1);
                }

                boolean flag5 = !iblockstate1.getValue(BlockTripWire.suspended);
                boolean flag6 = iblockstate1.getValue(BlockTripWire.powered);
                // Every recorded state must match flag2, and any one that is powered and not
                // suspended makes the pair powered.
                flag3 &= iblockstate1.getValue(BlockTripWire.attached) == flag2;
                flag4 |= flag5 && flag6;
                aiblockstate[j] = iblockstate1;

                if (j == wireDistance) {
                    // Schedules a recheck of this hook; a suspended state at that spot also clears
                    // attachment.
                    world.scheduleUpdate(pos, this, this.tickRate(world));
                    flag3 &= flag5;
                }
            }
        }

        // The partner must be at least two steps away. For example, with the partner at i = 4 and
        // three matching states between, one of them powered and unsuspended, the result is
        // attached and powered.
        flag3 = flag3 & (i > 1);
        // Power never outlives attachment.
        flag4 = flag4 & flag3;
        BlockState2 blockstate2 = this.getDefaultState().withProperty(BlockTripWireHook.attached, flag3).withProperty(BlockTripWireHook.powered, flag4);

        if (i > 0) {
            BlockPos blockpos2 = pos.offsetTimes(enumfacing, i);
            Direction enumfacing1 = enumfacing.getOpposite();
            // The partner gets the same flags with the reversed facing, plus its own notifications
            // and sound.
            world.setBlockState(blockpos2, blockstate2.withProperty(BlockTripWireHook.facing, enumfacing1), 3);
            this.notifyHookNeighbors(world, blockpos2, enumfacing1);
            this.playHookSounds(world, blockpos2, flag3, flag4, flag, flag1);
        }

        // Sounds at both ends compare against this hook's old flags.
        this.playHookSounds(world, pos, flag3, flag4, flag, flag1);

        // A removing hook leaves its own state for the caller to clear.
        if (!removing) {
            world.setBlockState(pos, blockstate2.withProperty(BlockTripWireHook.facing, enumfacing), 3);

            if (notifyNeighbors) {
                this.notifyHookNeighbors(world, pos, enumfacing);
            }
        }

        // Only a flip in attachment rewrites the recorded positions, skipping null gaps and any
        // position that now holds Blocks.blockTX.
        if (flag != flag3) {
            for (int k = 1; k < i; ++k) {
                BlockPos blockpos3 = pos.offsetTimes(enumfacing, k);
                BlockState2 iblockstate2 = aiblockstate[k];

                if (iblockstate2 != null && world.getBlockState(blockpos3).getBlock() != Blocks.blockTX) {
                    world.setBlockState(blockpos3, iblockstate2.withProperty(BlockTripWireHook.attached, flag3), 3);
                }
            }
        }
    }

    private void playHookSounds(World world, BlockPos pos, boolean attached, boolean powered, boolean wasAttached, boolean wasPowered) {
        // At most one sound per call, in this order: power on, power off, attach, detach. The
        // detach pitch is 1.2 divided by a value in [0.9, 1.1), so it falls between about 1.09 and
        // 1.33.
        if (powered && !wasPowered) {
            world.playSound(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D, ShaderStringTable.strings[0xf74 & 0x375], 0.4F, 0.6F);
        } else if (!powered && wasPowered) {
            world.playSound(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D, ShaderStringTable.strings[~0x708a & 0x6374], 0.4F, 0.5F);
        } else if (attached && !wasAttached) {
            world.playSound(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D, ShaderStringTable.strings[~0x6083 & 0x3f4], 0.4F, 0.7F);
        } else if (!attached && wasAttached) {
            world.playSound(pos.getX() + 0.5D, pos.getY() + 0.1D, pos.getZ() + 0.5D, StringTable3.strings[~0x7834 & 0x63cb], 0.4F, 1.2F / (world.rand.nextFloat() * 0.2F + 0.9F));
        }
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, facing, powered, attached, disarmed);
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Reverses getMetaFromState, so meta 14 gives horizontal index 2, attached and powered.
        // disarmed stays false here until getActualState sets it.
        return this.getDefaultState().withProperty(BlockTripWireHook.facing, Direction.fromHorizontalIndex(meta & 3)).withProperty(BlockTripWireHook.powered, (meta & 8) > 0).withProperty(BlockTripWireHook.attached, (meta & 4) > 0);
    }

    /**
     * Drops the hook if no solid block is next to it.
     */
    private boolean checkAndUpdate(World world, BlockPos pos, BlockState2 state) {
        if (!this.hasNeighborSignal(world, pos)) {
            this.dropBlockAsItem(world, pos, state, 0);
            world.setBlockToAir(pos);
            // Returning false keeps neighborChanged from checking a position that is now empty.
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getStrongPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction dir) {
        // Strong power is 15 only toward the facing side, and only while powered.
        if (!state.getValue(BlockTripWireHook.powered)) {
            return 0;
        } else {
            return state.getValue(BlockTripWireHook.facing) == dir ? 15 : 0;
        }
    }


    @Override
    public void setBlockBoundsBasedOnState(IBlockAccess worldIn, BlockPos pos) {
        // Each case makes a box 0.375 thick along the facing axis, 0.3125 to 0.6875 across it and
        // 0.2 to 0.8 tall, set against one edge of the cell. Any other facing leaves the bounds
        // unchanged.
        float f = 0.1875F;

        switch (worldIn.getBlockState(pos).getValue(BlockTripWireHook.facing)) {
            case WEST:
                this.setBlockBounds(0.0F, 0.2F, 0.5F - f, f * 2.0F, 0.8F, 0.5F + f);
                break;

            case EAST:
                this.setBlockBounds(1.0F - f * 2.0F, 0.2F, 0.5F - f, 1.0F, 0.8F, 0.5F + f);
                break;

            case NORTH:
                this.setBlockBounds(0.5F - f, 0.2F, 0.0F, 0.5F + f, 0.8F, f * 2.0F);
                break;

            case SOUTH:
                this.setBlockBounds(0.5F - f, 0.2F, 1.0F - f * 2.0F, 0.5F + f, 0.8F, 1.0F);
        }
    }

    /**
     * Only a hook that leaves attached or powered rescans. It runs as removing, so the
     * partner and wire are updated while this state is left alone. If powered, it also notifies
     * around itself and its support.
     */
    @Override
    public void breakBlock(World world, BlockPos pos, BlockState2 state) {
        boolean flag = state.getValue(BlockTripWireHook.attached);
        boolean flag1 = state.getValue(BlockTripWireHook.powered);

        if (flag || flag1) {
            this.updateHookState(world, pos, state, true, false, -1, null);
        }

        if (flag1) {
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.offset(state.getValue(BlockTripWireHook.facing).getOpposite()), this);
        }

        super.breakBlock(world, pos, state);
    }

    /**
     * Rescans without notifying neighbours, so the partner hook and wire are recomputed when this
     * hook is placed.
     */
    @Override
    public void onBlockPlacedBy(World world, BlockPos pos, BlockState2 state, LivingEntity2 placer, ItemStack stack) {
        this.updateHookState(world, pos, state, false, false, -1, null);
    }
}
