/*
 * A switch mounted on any face whose state records the side it faces and whether it is pressed.
 * Activation sets POWERED, notifies neighbors around both the button and the block it rests on,
 * and schedules a tick tickRate later. On that tick a button built with wooden false releases. A
 * wooden one instead checks for arrows inside its bounds and stays pressed while any remain.
 * Placement and neighbor checks read support through isSolidSide, and bounds are rebuilt from
 * FACING and POWERED before use.
 */
package unnamed;

import java.util.List;
import java.util.Random;

public abstract class BlockButton extends Block {

    /**
     * FACING is the side the button faces; its support lies one step in the opposite direction.
     */
    public static final PropertyDirection FACING = PropertyDirection.allDirections(StringTableQ.strings[~0x7942 & 0x1b9]);
    public static final BooleanStateProperty POWERED = BooleanStateProperty.create(GhastNbtKeys.strings[0x12a7 & 0x4cb7]);
    /**
     * Chooses both the tick rate and whether a fixed timer or the presence of arrows decides
     * release.
     */
    private final boolean wooden;

    @Override
    public void setBoundsFromState(IBlockAccess world, BlockPos pos) {
        BlockState2 state = world.getBlockState(pos);
        setShapeFromFacing(state);
    }

    @Override
    public boolean onBlockActivated(World world, BlockPos pos, BlockState2 state, EntityPlayer player, Direction side, float hitX, float hitY, float hitZ) {
        // Pressing a button that is already down is reported as handled without restarting its
        // timer.
        if (state.getValue(POWERED)) {
            return true;
        }

        world.setBlockState(pos, state.withProperty(POWERED, true), 3);
        world.markBlockRangeForRenderUpdate(pos, pos);
        world.playSound((double) pos.getX() + 0.5D, (double) pos.getY() + 0.5D, (double) pos.getZ() + 0.5D, EndermiteStrings.strings[0x2374 & ~0x7483], 0.3F, 0.6F);
        // Neighbors are notified after the state change so they read the new power.
        notifyAttached(world, pos, state.getValue(FACING));
        // Release is driven by this scheduled tick, which is 20 ticks when wooden is false and 30
        // when it is true.
        world.scheduleUpdate(pos, this, tickRate(world));
        return true;
    }

    @Override
    public boolean canPlaceBlockOnSide(World world, BlockPos pos, Direction side) {
        // side is the clicked face, so the support is the block behind it, at
        // pos.offset(side.getOpposite()).
        return isSolidSide(world, pos, side.getOpposite());
    }

    @Override
    public BlockState2 getStateForPlacement(World world, BlockPos pos, Direction facing, float hitX, float hitY, float hitZ, int meta, LivingEntity2 placer) {
        // Falls back to facing DOWN, unpressed, when the block behind the clicked face cannot
        // support the button.
        return isSolidSide(world, pos, facing.getOpposite()) ? getDefaultState().withProperty(FACING, facing).withProperty(POWERED, false) : getDefaultState().withProperty(FACING, Direction.DOWN).withProperty(POWERED, false);
    }

    @Override
    public void breakBlock(World world, BlockPos pos, BlockState2 state) {
        // A pressed button being removed notifies its neighbors so they stop receiving its power.
        if (state.getValue(POWERED)) {
            notifyAttached(world, pos, state.getValue(FACING));
        }

        super.breakBlock(world, pos, state);
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {}

    @Override
    public void onNeighborChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        // First check: if no side can support the button at all, breakIfUnsupported drops it and
        // returns false. Second check: the specific support behind FACING must still hold.
        if (breakIfUnsupported(world, pos, state)) {
            Direction facing = state.getValue(FACING);
            if (!isSolidSide(world, pos, facing.getOpposite())) {
                dropBlockAsItem(world, pos, state, 0);
                world.setBlockToAir(pos);
            }
        }
    }

    /**
     * Returns true when the block may stay; false means it has already been dropped and cleared.
     */
    private boolean breakIfUnsupported(World world, BlockPos pos, BlockState2 state) {
        if (canPlaceBlockAt(world, pos)) {
            return true;
        }

        dropBlockAsItem(world, pos, state, 0);
        world.setBlockToAir(pos);
        return false;
    }

    @Override
    public boolean isFullCube() {
        return false;
    }

    @Override
    public boolean isOpaqueCube() {
        return false;
    }

    @Override
    public AxisAlignedBB getCollisionBox(World world, BlockPos pos, BlockState2 state) {
        // There is no collision box, so entities pass through; presses come only from activation
        // or onEntityCollision.
        return null;
    }

    @Override
    public void setDefaultBounds() {
        // Half-extents around the cell centre, giving a box 0.375 by 0.25 by 0.25 in total.
        float width = 0.1875F;
        float height = 0.125F;
        float length = 0.125F;
        setBlockBounds(0.5F - width, 0.5F - height, 0.5F - length, 0.5F + width, 0.5F + height, 0.5F + length);
    }

    @Override
    public boolean canProvidePower() {
        return true;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // Only the server changes state here.
        if (!world.isRemote && state.getValue(POWERED)) {
            if (wooden) {
                // Wooden buttons hand release to checkPressed, which keeps them down while arrows
                // remain.
                checkPressed(world, pos, state);
            } else {
                world.setBlockStateSilent(pos, state.withProperty(POWERED, false));
                notifyAttached(world, pos, state.getValue(FACING));
                world.playSound((double) pos.getX() + 0.5D, (double) pos.getY() + 0.5D, (double) pos.getZ() + 0.5D, EndermiteStrings.strings[~0x7c8a & 0x43fc], 0.3F, 0.5F);
                world.markBlockRangeForRenderUpdate(pos, pos);
            }
        }
    }

    @Override
    public void onEntityCollision(World world, BlockPos pos, BlockState2 state, Entity entity) {
        // Only a wooden button that is not pressed reacts here, and checkPressed then looks only
        // for arrows.
        if (!world.isRemote && wooden && !state.getValue(POWERED).booleanValue()) {
            checkPressed(world, pos, state);
        }
    }


    // Wooden buttons stay pressed while an arrow lies inside their bounds.
    private void checkPressed(World world, BlockPos pos, BlockState2 state) {
        // Refreshes minX through maxZ from this state first, because the arrow query box below is
        // built from those bound fields.
        setShapeFromFacing(state);
        List<ProjectileArrow> arrows = world.getEntitiesWithinAABB(ProjectileArrow.class,
                new AxisAlignedBB(pos.getX() + minX,
                        pos.getY() + minY,
                        pos.getZ() + minZ,
                        pos.getX() + maxX,
                        pos.getY() + maxY,
                        pos.getZ() + maxZ));
        boolean isPressed = !arrows.isEmpty();
        boolean wasPressed = state.getValue(POWERED);

        // Only transitions change state; a steady pressed or released state leaves the block and
        // its neighbors untouched.
        if (isPressed && !wasPressed) {
            world.setBlockStateSilent(pos, state.withProperty(POWERED, true));
            notifyAttached(world, pos, state.getValue(FACING));
            world.markBlockRangeForRenderUpdate(pos, pos);
            world.playSound((double) pos.getX() + 0.5D, (double) pos.getY() + 0.5D, (double) pos.getZ() + 0.5D, EndermiteStrings.strings[~0x648b & 0x237e], 0.3F, 0.6F);
        }

        if (!isPressed && wasPressed) {
            world.setBlockStateSilent(pos, state.withProperty(POWERED, false));
            notifyAttached(world, pos, state.getValue(FACING));
            world.markBlockRangeForRenderUpdate(pos, pos);
            world.playSound((double) pos.getX() + 0.5D, (double) pos.getY() + 0.5D, (double) pos.getZ() + 0.5D, EndermiteStrings.strings[0x5b74 & 0x277c], 0.3F, 0.5F);
        }

        // While pressed, the check is rescheduled every 30 ticks until no arrows remain. After
        // release, only a new collision starts it again.
        if (isPressed) {
            world.scheduleUpdate(pos, this, tickRate(world));
        }
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, FACING, POWERED);
    }

    @Override
    public int getStrongPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
        // Strong power of 15 goes only to the side equal to FACING, and only while pressed.
        return !state.getValue(POWERED).booleanValue()
                ? 0 : state.getValue(FACING) == side
                ? 15 : 0;
    }


    protected static boolean isSolidSide(World world, BlockPos pos, Direction direction) {
        BlockPos bp = pos.offset(direction);
        // Support below is tested with World.hasSolidTopSurface on that block; every other
        // direction requires isNormalCube.
        return direction == Direction.DOWN
                ? World.hasSolidTopSurface(world, bp)
                : world.getBlockState(bp).getBlock().isNormalCube();
    }

    @Override
    public int getWeakPower(IBlockAccess world, BlockPos pos, BlockState2 state, Direction side) {
        // Weak power is 15 on every side while pressed.
        return state.getValue(POWERED) ? 15 : 0;
    }

    @Override
    public boolean canPlaceBlockAt(World world, BlockPos pos) {
        // Any one of the six neighbors being a support is enough here; the check specific to
        // FACING is done in onNeighborChanged.
        for (Direction direction : Direction.values()) {
            if (isSolidSide(world, pos, direction)) {
                return true;
            }
        }

        return false;
    }

    protected BlockButton(boolean wooden) {
        super(Material.circuits);
        // The default state faces WEST and is unpressed.
        setDefaultState(blockState.getDefaultState().withProperty(FACING, Direction.WEST).withProperty(POWERED, false));
        setTickRandomly(true);
        setCreativeTab(Biome2.TYPE_H);
        this.wooden = wooden;
    }

    @Override
    public int tickRate(World world) {
        // Number of ticks before release or the next arrow check.
        return wooden ? 30 : 20;
    }

    private void setShapeFromFacing(BlockState2 state) {
        Direction direction = state.getValue(FACING);
        // Pressed buttons are 1/16 deep and unpressed ones 2/16, so an unpressed EAST button spans
        // x from 0 to 0.125.
        float depth = (float) (state.getValue(POWERED) ? 1 : 2) / 16F;

        // Each facing gives a 0.375 by 0.25 box pressed against the face of the cell opposite
        // FACING, where its support lies, with depth along the remaining axis.
        switch (direction) {
            case EAST:
                setBlockBounds(0.0F, 0.375F, 0.3125F, depth, 0.625F, 0.6875F);
                break;
            case WEST:
                setBlockBounds(1.0F - depth, 0.375F, 0.3125F, 1.0F, 0.625F, 0.6875F);
                break;
            case SOUTH:
                setBlockBounds(0.3125F, 0.375F, 0.0F, 0.6875F, 0.625F, depth);
                break;
            case NORTH:
                setBlockBounds(0.3125F, 0.375F, 1.0F - depth, 0.6875F, 0.625F, 1.0F);
                break;
            case UP:
                setBlockBounds(0.3125F, 0.0F, 0.375F, 0.6875F, 0.0F + depth, 0.625F);
                break;
            case DOWN:
                setBlockBounds(0.3125F, 1.0F - depth, 0.375F, 0.6875F, 1.0F, 0.625F);
                break;
            default:
                break;
        }
    }

    private void notifyAttached(World world, BlockPos pos, Direction facing) {
        // Both the button's own neighbors and the support block's neighbors are told, so blocks
        // around the support also see the power change.
        world.notifyNeighborsOfStateChange(pos, this);
        world.notifyNeighborsOfStateChange(pos.offset(facing.getOpposite()), this);
    }

    // The low three bits hold the facing, bit 8 the powered flag.
    @Override

    public BlockState2 getStateFromMeta(int meta) {
        Direction direction;
        // Values 6 and 7 share the default branch with 5 and decode to EAST. For example, meta 13
        // is 8 plus 5, a pressed EAST button.
        switch (meta & 7) {
            case 0:
                direction = Direction.DOWN;
                break;
            case 1:
                direction = Direction.UP;
                break;
            case 2:
                direction = Direction.NORTH;
                break;
            case 3:
                direction = Direction.SOUTH;
                break;
            case 4:
                direction = Direction.WEST;
                break;
            case 5:
            default:
                direction = Direction.EAST;
                break;
        }
        return getDefaultState().withProperty(FACING, direction).withProperty(POWERED, (meta & 8) > 0);
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        int i = 0;
        // EAST takes the default branch and encodes as 5, matching getStateFromMeta.
        switch (state.getValue(FACING)) {
            case UP:
                i = 1;
                break;
            case NORTH:
                i = 2;
                break;
            case SOUTH:
                i = 3;
                break;
            case WEST:
                i = 4;
                break;
            case DOWN:
                i = 0;
                break;
            default:
                i = 5;
                break;
        }

        if (state.getValue(POWERED)) {
            // Being pressed adds 8, so a pressed WEST button encodes as 12.
            i |= 8;
        }

        return i;
    }
}
