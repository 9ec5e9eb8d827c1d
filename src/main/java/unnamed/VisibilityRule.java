/*
 * Tests whether a block at a position meets a rule tied to blockSk. canApply requires isValidType
 * and then matchesNeighbors, so neighbours are read only when the type matches. init caches
 * blockSk's model from the game's renderer, and getTargetType returns null until init has run.
 */
package unnamed;

public class VisibilityRule {
    private static ModelVariant targetType = null;

    // True when a side neighbour is the cover layer and the block below is opaque.
    private static boolean matchesNeighbors(IBlockAccess access, BlockPos at) {
        // Any one of the four horizontal neighbours being blockSk is enough, but the block below
        // must be opaque as well.
        Block block = Blocks.blockSk;
        return (access.getBlockState(at.north()).getBlock() == block || access.getBlockState(at.south()).getBlock() == block || access.getBlockState(at.west()).getBlock() == block || access.getBlockState(at.east()).getBlock() == block) && access.getBlockState(at.down()).getBlock().isOpaque();
    }

    public static void init() {
        targetType = GameDisplay.getGame().getBlockRenderer().getModelShapes().getModel(Blocks.blockSk.getDefaultState());
    }

    public static ModelVariant getTargetType() {
        return targetType;
    }

    public static boolean canApply(IBlockAccess access, Block block, BlockState2 state, BlockPos at) {
        return VisibilityRule.isValidType(block, state) && VisibilityRule.matchesNeighbors(access, at);
    }

    /**
     * Full, opaque and BlockSnow3 blocks are rejected first, so they return false even if they
     * also belong to a later instanceof group.
     */
    private static boolean isValidType(Block block, BlockState2 state) {
        if (block.isFullBlock()) {
            return false;
        }
        if (block.isOpaque()) {
            return false;
        }
        if (block instanceof BlockSnow3) {
            return false;
        }
        if (block instanceof BlockPressurePlate || block instanceof VariantPlantBlock || block instanceof MushroomBlock || block instanceof SaplingBlock || block instanceof PlantBlock3) {
            return true;
        }
        if (block instanceof FenceBlock || block instanceof FenceGateBlock || block instanceof FlowerPotBlock || block instanceof UnbreakableBlock || block instanceof SugarCane || block instanceof ConnectedPaneBlock) {
            return true;
        }
        // A RedstoneTorch passes only when its state's TripwireHook2.FACING value is UP. Any other
        // facing falls through to the remaining checks.
        if (block instanceof RedstoneTorch && state.getValue(TripwireHook2.FACING) == Direction.UP) {
            return true;
        }
        // A TripwireHook passes only for the two floor facings. Any other facing ends the check
        // with false here.
        if (block instanceof TripwireHook) {
            Comparable comparable = state.getValue(TripwireHook.FACING);
            return comparable == HookFacing.FLOOR_B || comparable == HookFacing.FLOOR_A;
        }
        return false;
    }

    /**
     * Looks up blockSk's default state on each call, so unlike targetType it does not depend on
     * init.
     */
    public static BlockState2 getDefaultType() {
        return Blocks.blockSk.getDefaultState();
    }
}
