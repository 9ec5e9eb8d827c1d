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
    public void start() {
        // Runs for at most 20 ticks.
        remainingTicks = 20;
        doorBlock.toggleDoor(entity.world, doorPos, true);
    }

    @Override
    public boolean canContinueToUse() {
        // With openDoor false, the goal ends right after start, and stop does not toggle the door
        // back.
        return openDoor && remainingTicks > 0 && super.canContinueToUse();
    }

    @Override
    public void tick() {
        --remainingTicks;
        super.tick();
    }

    @Override
    public void stop() {
        if (openDoor) {
            // The door is toggled back only when openDoor is set.
            doorBlock.toggleDoor(entity.world, doorPos, false);
        }

    }
}
