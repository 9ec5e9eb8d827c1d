/*
 * Implements a rail that gives off redstone power while a minecart is inside a box inset from its
 * block space. A cart colliding with an unpowered rail, or a scheduled tick on a powered one, runs
 * updateState. That method looks for carts with getEntities over getInnerBox, flips the powered
 * property and notifies neighbours. While a cart remains, it reschedules itself every tickRate
 * ticks, so the rail turns off at the first check after the last cart has left. The powered flag
 * sets weak power, strong power upward and, with the carts found, the comparator reading.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.List;
import java.util.Random;

public class BlockRailDetector extends BlockRail {
    /**
     * Shape values are limited to those StraightRailPredicate accepts, which leaves out the four
     * corner shapes.
     */
    public static final PropertyEnum<RailShape> shape = PropertyEnum.createFiltered(StringTable3.strings[0x43f2 & 0x23bb], RailShape.class, new StraightRailPredicate());
    public static final BooleanStateProperty powered = BooleanStateProperty.create(StringTable.strings[~0xb58 & 0xba7]);

    /**
     * Exactly one filter selects the matching query with filters[0]. Zero filters, or more than
     * one, return every entity of the class in the box with no filter applied.
     */
    protected <T extends Minecart> List<T> getEntities(World world, BlockPos pos, Class<T> entityClass, Predicate<Entity>... filters) {
        AxisAlignedBB box = getInnerBox(pos);
        return filters.length != 1 ? world.getEntitiesWithinBox(entityClass, box) : world.getEntitiesWithinBoxMatching(entityClass, box, filters[0]);
    }

    public BlockRailDetector() {
        super(true);
        // Default state is unpowered and north-south.
        setDefaultState(blockState.getBaseState().withProperty(powered, Boolean.valueOf(false)).withProperty(shape, RailShape.NORTH_SOUTH));
        setTickRandomly(true);
    }

    @Override
    public int getWeakPower(IBlockAccess access, BlockPos pos, BlockState2 state, Direction side) {
        // Weak power is all or nothing: 15 on every side while powered, otherwise 0.
        return state.getValue(powered).booleanValue() ? 15 : 0;
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // The low three bits of meta pick the shape and the value 8 sets powered. For example,
        // meta 9 gives RailShape.byMetadata(1) with powered true. This mirrors getMetaFromState.
        return getDefaultState().withProperty(shape, RailShape.byMetadata(meta & 0x7)).withProperty(powered, Boolean.valueOf((meta & 0x8) > 0));
    }

    @Override
    public void onBlockAdded(World world, BlockPos pos, BlockState2 state) {
        super.onBlockAdded(world, pos, state);
        // Checks at once, so a rail placed where a cart already sits in the box powers up without
        // waiting for a collision.
        updateState(world, pos, state);
    }

    @Override
    public int getStrongPower(IBlockAccess access, BlockPos pos, BlockState2 state, Direction side) {
        return !state.getValue(powered).booleanValue() ? 0 : side == Direction.UP ? 15 : 0;
    }

    private void updateState(World world, BlockPos pos, BlockState2 state) {
        boolean wasPowered = state.getValue(powered).booleanValue();
        boolean hasCart = false;
        // Any minecart counts; the empty filter array takes the unfiltered query path of
        // getEntities.
        List carts = getEntities(world, pos, Minecart.class, new Predicate[0]);
        if (!carts.isEmpty()) {
            hasCart = true;
        }
        // Both transitions do the same things: write the new state, notify around this block and
        // around the block below, then mark the block for re-rendering.
        if ((hasCart) && (!wasPowered)) {
            world.setBlockState(pos, state.withProperty(powered, Boolean.valueOf(true)), 3);
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.down(), this);
            world.markBlockRangeForRenderUpdate(pos, pos);
        }
        if ((!hasCart) && (wasPowered)) {
            world.setBlockState(pos, state.withProperty(powered, Boolean.valueOf(false)), 3);
            world.notifyNeighborsOfStateChange(pos, this);
            world.notifyNeighborsOfStateChange(pos.down(), this);
            world.markBlockRangeForRenderUpdate(pos, pos);
        }
        // While a cart is present the check repeats every tickRate (20) ticks. With no cart
        // nothing is scheduled, so the call that switched power off is the last one.
        if (hasCart) {
            world.scheduleUpdate(pos, this, tickRate(world));
        }
        // Runs on every call, even when power did not change, because the comparator reading
        // depends on the carts found and not only on the flag.
        world.updateComparatorOutputLevel(pos, this);
    }

    // Detection box: the block space inset by 0.2 on the sides and the top
    private AxisAlignedBB getInnerBox(BlockPos pos) {
        // For a block at (0,0,0) the box runs from (0.2,0,0.2) to (0.8,0.8,0.8); the bottom face
        // is not inset.
        float f = 0.2F;
        return new AxisAlignedBB(pos.getX() + f, pos.getY(), pos.getZ() + f, pos.getX() + 1 - f, pos.getY() + 1 - f, pos.getZ() + 1 - f);
    }

    @Override
    public void randomTick(World world, BlockPos pos, BlockState2 state, Random random) {
    }

    @Override
    public boolean isSignalSource() {
        return true;
    }

    @Override
    public StateProperty<RailShape> getShapeProperty() {
        return shape;
    }

    @Override
    public int getMetaFromState(BlockState2 state) {
        int meta = 0;
        meta |= state.getValue(shape).getMetadata();
        if (state.getValue(powered).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    @Override
    public int tickRate(World world) {
        return 20;
    }

    @Override
    public void updateTick(World world, BlockPos pos, BlockState2 state, Random random) {
        // Only powered rails re-check on ticks, and only where isRemote is false. An unpowered
        // rail waits for a collision instead.
        if ((!world.isRemote) && (state.getValue(powered).booleanValue())) {
            updateState(world, pos, state);
        }
    }

    @Override
    public void onEntityCollided(World world, BlockPos pos, BlockState2 state, Entity entity) {
        // Collisions are acted on only while unpowered; once powered, the scheduled ticks keep the
        // state current.
        if ((!world.isRemote) && (!state.getValue(powered).booleanValue())) {
            updateState(world, pos, state);
        }
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, shape, powered);
    }

    @Override
    public int getComparatorInputOverride(World world, BlockPos pos) {
        // Reports 0 unless powered. A MinecartTNTVariant in the box takes precedence over a cart
        // inventory, and only the first entity of each list is read.
        if (world.getBlockState(pos).getValue(powered).booleanValue()) {
            // A MinecartTNTVariant result comes from its controller's success count, not from any
            // redstone value.
            List controlledCarts = getEntities(world, pos, MinecartTNTVariant.class, new Predicate[0]);
            if (!controlledCarts.isEmpty()) {
                return ((MinecartTNTVariant)controlledCarts.get(0)).getController().getSuccessCount();
            }
            // Only carts accepted by ItemPredicates.itemTypePredicate are considered, and the
            // first one is cast to IInventory for the signal.
            List inventoryCarts = getEntities(world, pos, Minecart.class, ItemPredicates.itemTypePredicate);
            if (!inventoryCarts.isEmpty()) {
                return Container.calcComparatorSignal((IInventory)inventoryCarts.get(0));
            }
        }
        return 0;
    }

    @Override
    public boolean hasComparatorInputOverride() {
        return true;
    }
}
