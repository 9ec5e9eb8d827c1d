/*
 * Lets a tamed mob that is not sitting use the AITask search within 8 blocks for a block it may
 * sit on, then walk there. It sits while at the target and stands up while moving and when the
 * goal stops. Valid blocks are a ChestTile with viewerCount below 1, blockTF, or blockUj when its
 * HALF is not UPPER, each with air above.
 */
package unnamed;

public class MoveToCropGoal extends AITask {
    private final EntityPlayer2 animal;

    @Override
    public boolean canStart() {
        return animal.isTamed() && !animal.isSitting() && super.canStart();
    }

    @Override
    protected boolean isValidPosition(World world, BlockPos pos) {
        // The block at pos.up() must be air.
        if (!world.isAirBlock(pos.up())) {
            return false;
        }

        BlockState2 state = world.getBlockState(pos);
        Block block = state.getBlock();

        if (block == Blocks.blockTj) {
            TileEntity tile = world.getTileEntity(pos);
            // A blockTj without a ChestTile, or one with a viewer count of 1 or more, is rejected.
            return tile instanceof ChestTile && ((ChestTile)tile).viewerCount < 1;
        } else if (block == Blocks.blockTF) {
            return true;
        } else {
            return block == Blocks.blockUj && state.getValue(DoorBlock.HALF) != DoorHalf.UPPER;
        }
    }

    @Override
    public boolean shouldExecute() {
        return super.shouldExecute();
    }

    public MoveToCropGoal(EntityPlayer2 animal, double speed) {
        super(animal, speed, 8);
        this.animal = animal;
    }

    @Override
    public void updateTask() {
        super.updateTask();
        // The sit goal's flag is cleared on every update, and this goal then sets sitting from
        // isReached.
        animal.getSitGoal().setSitting(false);

        if (!isReached()) {
            animal.setSitting(false);
        } else if (!animal.isSitting()) {
            animal.setSitting(true);
        }

    }

    @Override
    public void startExecuting() {
        super.startExecuting();
        animal.getSitGoal().setSitting(false);
    }

    @Override
    public void stopExecuting() {
        super.stopExecuting();
        animal.setSitting(false);
    }
}
