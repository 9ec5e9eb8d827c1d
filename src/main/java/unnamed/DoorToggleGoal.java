/*
 * Door-approach goal that calls toggleDoor with true on start, runs for 20 updates, and calls
 * toggleDoor with false on stop when openDoor is set. With openDoor false, shouldExecute is false
 * from the first check.
 */
package unnamed;

public class DoorToggleGoal extends AiDoorApproach {
    int remainingTicks;
    boolean openDoor;

    public DoorToggleGoal(LivingEntity entity, boolean openDoor) {
        super(entity);
        this.entity = entity;
        this.openDoor = openDoor;
    }

    @Override
    public void startExecuting() {
        remainingTicks = 20;
        doorBlock.toggleDoor(entity.world, doorPos, true);
    }

    @Override
    public boolean shouldExecute() {
        return openDoor && remainingTicks > 0 && super.shouldExecute();
    }

    @Override
    public void updateTask() {
        // The decrement comes before the parent update, so with 20 ticks the goal gets 20 updates.
        --remainingTicks;
        super.updateTask();
    }

    @Override
    public void stopExecuting() {
        if (openDoor) {
            doorBlock.toggleDoor(entity.world, doorPos, false);
        }

    }
}
