package unnamed;

/**
 * A mob that was just hurt or is burning runs to a random spot nearby at the given speed.
 */
public class AiPanic extends AIBase {
    private final TargetingMob entity;
    protected double speed;
    private double targetX;
    private double targetY;
    private double targetZ;

    /**
     * Runs at the mob's normal speed (1.0).
     */
    public AiPanic(TargetingMob entity) {
        this(entity, 1.0);
    }

    public AiPanic(TargetingMob entity, double speed) {
        this.entity = entity;
        this.speed = speed;
        this.setMutexBits(1);
    }

    @Override
    public boolean canStart() {
        if (this.entity.getAttackingEntity() == null && !this.entity.isBurning()) {
            return false;
        }
        Vec3 target = RandomPositionGenerator.findRandomTarget(this.entity, 5, 4);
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
        this.entity.getNavigator().navigateTo(this.targetX, this.targetY, this.targetZ, this.speed);
    }

    @Override
    public boolean shouldExecute() {
        return !this.entity.getNavigator().isDone();
    }
}
