/*
 * Implements a rail that is flagged powered when its own position is powered, or when a chain of
 * connected rails of this same block leads to one that is. onNeighborWireChanged searches both
 * directions along the track with findPoweredRailSignal. That method steps to the next rail
 * position for the current shape and hands it to isSameRailWithPower. isSameRailWithPower checks
 * alignment and power, then recurses from that rail, so the two methods alternate until depth 8.
 * Shape and powered share one metadata value, with the value 8 marking powered.
 */
package unnamed;

public class BlockRailPowered extends BlockRail {
    /**
     * Corner shapes are rejected by the predicate, so the switch in findPoweredRailSignal sees
     * straight and ascending shapes.
     */
    public static final PropertyEnum<RailShape> shape = PropertyEnum.createFiltered(StringTable3.strings[0x13b2 & 0x43be], RailShape.class, new NonPoweredRailPredicate());
    public static final BooleanStateProperty powered = BooleanStateProperty.create(StringTable.strings[0xb7 & 0x8af]);

    @Override
    public int getMetaFromState(BlockState2 state) {
        int meta = 0;
        meta |= state.getValue(shape).getMetadata();
        if (state.getValue(powered).booleanValue()) {
            meta |= 8;
        }
        return meta;
    }

    // Follows the connected rail in one direction, giving up after 8 rails
    protected boolean findPoweredRailSignal(World world, BlockPos pos, BlockState2 state, boolean forward, int depth) {
        // The first call passes depth 0 and each step adds one, so at most 8 further rail
        // positions are visited in each direction.
        if (depth >= 8) {
            return false;
        }
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        // checkBelow lets the next rail sit one block lower; it is cleared when the step has
        // already climbed a block.
        int checkBelow = 1;
        RailShape railShape = state.getValue(shape);
        // Forward is +z on north-south rails and -x on east-west rails. On an ascending rail, the
        // step toward the raised end also moves up one. Ascending shapes then count as their flat
        // axis for the alignment check.
        switch (railShape) {
            case NORTH_SOUTH:
                if (forward) {
                    z++;
                } else {
                    z--;
                }
                break;
            case EAST_WEST:
                if (forward) {
                    x--;
                } else {
                    x++;
                }
                break;
            case ASCENDING_EAST:
                if (forward) {
                    x--;
                } else {
                    x++;
                    y++;
                    checkBelow = 0;
                }
                railShape = RailShape.EAST_WEST;
                break;
            case ASCENDING_WEST:
                if (forward) {
                    x--;
                    y++;
                    checkBelow = 0;
                } else {
                    x++;
                }
                railShape = RailShape.EAST_WEST;
                break;
            case ASCENDING_NORTH:
                if (forward) {
                    z++;
                } else {
                    z--;
                    y++;
                    checkBelow = 0;
                }
                railShape = RailShape.NORTH_SOUTH;
                break;
            case ASCENDING_SOUTH:
                if (forward) {
                    z++;
                    y++;
                    checkBelow = 0;
                } else {
                    z--;
                }
                railShape = RailShape.NORTH_SOUTH;
                break;
            default:
                break;
        }
        // Tries the same level first and then, unless the step climbed, one block down. Example: a
        // NORTH_SOUTH rail at (5,64,5) searching forward tries (5,64,6), then (5,63,6).
        return (isSameRailWithPower(world, new BlockPos(x, y, z), forward, depth, railShape)) || ((checkBelow != 0) && (isSameRailWithPower(world, new BlockPos(x, y - 1, z), forward, depth, railShape)));
    }

    protected BlockRailPowered() {
        super(true);
        setDefaultState(blockState.getBaseState().withProperty(shape, RailShape.NORTH_SOUTH).withProperty(powered, Boolean.valueOf(false)));
    }

    @Override
    protected BlockStateContainer createBlockState() {
        return new BlockStateContainer(this, shape, powered);
    }

    /**
     * A neighbour counts only if it is this same block, is not set across the current axis,
     * already has powered set, and is either powered itself or leads one depth further to such a
     * rail.
     */
    protected boolean isSameRailWithPower(World world, BlockPos pos, boolean forward, int depth, RailShape direction) {
        BlockState2 state = world.getBlockState(pos);
        if (state.getBlock() != this) {
            return false;
        }
        RailShape otherShape = state.getValue(shape);
        return ((direction != RailShape.EAST_WEST) || ((otherShape != RailShape.NORTH_SOUTH) && (otherShape != RailShape.ASCENDING_NORTH) && (otherShape != RailShape.ASCENDING_SOUTH))) && ((direction != RailShape.NORTH_SOUTH) || ((otherShape != RailShape.EAST_WEST) && (otherShape != RailShape.ASCENDING_EAST) && (otherShape != RailShape.ASCENDING_WEST))) && (state.getValue(powered).booleanValue()) && ((world.isBlockPowered(pos)) || (findPoweredRailSignal(world, pos, state, forward, depth + 1)));
    }

    @Override
    public StateProperty<RailShape> getShapeProperty() {
        return shape;
    }

    @Override
    protected void onNeighborWireChanged(World world, BlockPos pos, BlockState2 state, Block neighborBlock) {
        boolean wasPowered = state.getValue(powered).booleanValue();
        // Direct power skips both searches; otherwise either direction finding a source is enough.
        boolean shouldPower = (world.isBlockPowered(pos)) || (findPoweredRailSignal(world, pos, state, true, 0)) || (findPoweredRailSignal(world, pos, state, false, 0));
        // Nothing is written or notified when the flag already matches, so repeated neighbour
        // updates cost only the search.
        if (shouldPower != wasPowered) {
            world.setBlockState(pos, state.withProperty(powered, Boolean.valueOf(shouldPower)), 3);
            world.notifyNeighborsOfStateChange(pos.down(), this);
            if (state.getValue(shape).isAscending()) {
                world.notifyNeighborsOfStateChange(pos.up(), this);
            }
        }
    }

    @Override
    public BlockState2 getStateFromMeta(int meta) {
        // Same packing as getMetaFromState: the low three bits give the shape and the value 8
        // gives powered.
        return getDefaultState().withProperty(shape, RailShape.byMetadata(meta & 0x7)).withProperty(powered, Boolean.valueOf((meta & 0x8) > 0));
    }
}
