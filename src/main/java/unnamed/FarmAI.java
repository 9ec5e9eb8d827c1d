/*
 * Villager AI task that finds farmland and either harvests the mature crop on it or plants a crop
 * on the empty block above it. When the search cooldown has run out, canStart clears the chosen
 * action and refreshes the two permission flags. The search then calls isValidPosition, which
 * fixes the action at the first match. updateTask walks to the target, acts once, then clears the
 * action and restarts the cooldown, so shouldExecute fails until a new search picks a target.
 */
package unnamed;

public class FarmAI extends AITask {

    private final TradingVillager entity;
    // 0 = harvest, 1 = plant, -1 = nothing chosen yet
    private int phase;
    /**
     * Taken from entity.hasKeyItem() at each fresh search; gates the planting branch.
     */
    private boolean canPlant;
    /**
     * Taken from entity.canUpgrade() at each fresh search; gates the harvest branch.
     */
    private boolean canHarvest;

    public FarmAI(TradingVillager entity, double speed) {
        super(entity, speed, 16);
        this.entity = entity;
    }

    @Override
    public void stopExecuting() {
        super.stopExecuting();

    }


    @Override
    public void startExecuting() {
        super.startExecuting();
    }

    @Override
    protected boolean isValidPosition(World world, BlockPos blockPos) {
        BlockState2 state = null;
        if ((state = world.getBlockState(blockPos)).getBlock() == Blocks.farmland) {
            state = world.getBlockState(blockPos.up());
            Block block = state.getBlock();
            // Only age 7 counts as ready to harvest. Once phase is 0 or 1, later candidates must
            // need the same action, so one search never mixes harvest and plant targets.
            if (block instanceof CropBlock && state.getValue(CropBlock.age).intValue() == 7
                    && canHarvest && (phase == 0 || phase < 0)) {
                phase = 0;
                return true;
            } else if (block == Blocks.air && canPlant && (phase == 1 || phase < 0)) {
                phase = 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean canStart() {
        if (searchCooldown > 0) {
            // shortcut to avoid extra checking
        } else {
            // A false game rule stops the search before phase or flags are touched.
            if (!entity.world.getGameRules().getBoolean(StringTable.entries[0xffc & 0x3ff]))
                return false;
            // Cleared only on a fresh search, so the next isValidPosition call is free to pick
            // either action.
            phase = -1;
            canPlant = entity.hasKeyItem();
            canHarvest = entity.canUpgrade();
        }
        return super.canStart();
    }

    @Override
    public void updateTask() {
        super.updateTask();

        // Aims at the centre of the top face of the farmland block.
        entity.getLookHelper().setTarget(targetPos.getX() + 0.5, targetPos.getY() + 1,
                targetPos.getZ() + 0.5, 10.0F, entity.getPickupCooldown());

        if (isAtTarget()) {

            World world = entity.world;
            BlockPos pos;
            BlockState2 state;
            Block block;

            pos = targetPos.up();
            state = world.getBlockState(pos);
            block = state.getBlock();

            // The crop is checked again on arrival because the block may have changed while the
            // villager walked there.
            if (phase == 0 && block instanceof CropBlock &&
                    state.getValue(CropBlock.age).intValue() == 7) {

                world.destroyBlock(pos, true);
            }


            else if (phase == 1 && block == Blocks.air) {

                boolean done = false;
                InventoryBasic inv = entity.getVillagerInventory();

                // Slots are scanned in order and the first wheat seed, potato or carrot found
                // decides the crop.
                for (int i = 0; i < inv.getSizeInventory(); i++) {
                    ItemStack stack = inv.getStackInSlot(i);
                    if (stack != null) {

                        if (stack.getItem() == Items.wheatSeeds) {
                            world.setBlockState(pos, Blocks.wheat.getDefaultState(), 3);
                            done = true;
                        }
                        else if (stack.getItem() == Items.potato) {
                            world.setBlockState(pos, Blocks.potatoes.getDefaultState(), 3);
                            done = true;
                        }
                        else if (stack.getItem() == Items.carrot) {
                            world.setBlockState(pos, Blocks.carrots.getDefaultState(), 3);
                            done = true;
                        }
                    }

                    // Only one item is used per planting: the stack shrinks by one, an emptied
                    // slot is cleared, and the loop stops.
                    if (done) {
                        stack.stackSize--;
                        if (stack.stackSize <= 0)
                            inv.setInventorySlotContents(i, null);
                        break;
                    }
                }
            }

            // Reset whether or not anything happened, which ends the task through shouldExecute.
            phase = -1;
            searchCooldown = 10;
        }
    }

    @Override
    public boolean shouldExecute() {
        return phase >= 0 && super.shouldExecute();
    }
}
