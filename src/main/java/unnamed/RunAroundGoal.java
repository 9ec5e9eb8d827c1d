package unnamed;

/**
 * An untamed horse carrying a rider runs to random spots nearby. Now and then the rider either
 * tames it, with a chance of temper out of the maximum temper, or is thrown off, which raises the
 * temper by 5 and makes the horse rear with its angry sound.
 */
public class RunAroundGoal extends AIBase {
    private final Horse horse;
    private final double speed;
    private double targetX;
    private double targetY;
    private double targetZ;

    public RunAroundGoal(Horse horse, double speed) {
        this.horse = horse;
        this.speed = speed;
        this.setMutexBits(1);
    }

    @Override
    public boolean canStart() {
        if (this.horse.isTame() || this.horse.riddenByEntity == null) {
            return false;
        }
        Vec3 target = RandomPositionGenerator.findRandomTarget(this.horse, 5, 4);
        if (target == null) {
            return false;
        }
        this.targetX = target.x;
        this.targetY = target.y;
        this.targetZ = target.z;
        return true;
    }

    @Override
    public void startExecuting() {
        this.horse.getNavigator().navigateTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    @Override
    public boolean shouldExecute() {
        return !this.horse.getNavigator().isDone() && this.horse.riddenByEntity != null;
    }

    @Override
    public void updateTask() {
        // About once every 50 ticks the ride is decided.
        if (this.horse.getRandom().nextInt(50) != 0) {
            return;
        }
        Entity rider = this.horse.riddenByEntity;
        if (rider instanceof EntityPlayer) {
            int temper = this.horse.getTemper();
            int maxTemper = this.horse.getMaxTemper();
            if (maxTemper > 0 && this.horse.getRandom().nextInt(maxTemper) < temper) {
                // Status 7 shows hearts on the client.
                this.horse.tameByPlayer((EntityPlayer) rider);
                this.horse.world.setEntityState(this.horse, (byte) 7);
                return;
            }
            this.horse.addTemper(5);
        }
        rider.mountEntity(null);
        this.horse.playChestSound();
        // Status 6 shows smoke on the client.
        this.horse.world.setEntityState(this.horse, (byte) 6);
    }
}
