/*
 * Moves the mob toward its current attack target while that target is within maxDistance. canStart
 * picks and caches a random point toward the target. startExecuting sends the navigator there. The
 * goal runs while navigation continues and the target stays alive and in range.
 */
package unnamed;

public class ApproachEntityGoal extends AIBase {
    private final TargetingMob entity;
    private final float maxDistance;
    private final double speed;
    private double targetZ;
    private double targetY;
    private double targetX;
    private LivingEntity2 targetEntity;

    public ApproachEntityGoal(TargetingMob entity, double speed, float maxDistance) {
        this.entity = entity;
        this.speed = speed;
        this.maxDistance = maxDistance;
        setFlags(1);
    }

    @Override
    public boolean shouldExecute() {
        // targetEntity is set by canStart and cleared by stopExecuting, so this check needs a
        // prior true canStart. Squared distances avoid a square root; for example, maxDistance 4
        // gives a limit of 16.
        return !entity.getNavigator().isDone() && targetEntity.isAlive() && (targetEntity.distanceSqTo(entity) < maxDistance * maxDistance);
    }

    @Override
    public boolean canStart() {
        targetEntity = entity.getAttackTarget();
        if(targetEntity == null) {
            return false;
        } else if(targetEntity.distanceSqTo(entity) > maxDistance * maxDistance) {
            return false;
        } else {
            Vec3 pos = RandomPositionGenerator.findRandomTargetTowards(entity, 16, 7, new Vec3(targetEntity.posX, targetEntity.posY, targetEntity.posZ));
            // With no point found toward the target, the goal does not start.
            if (pos == null) {
                return false;
            } else {
                targetX = pos.x;
                targetY = pos.y;
                targetZ = pos.z;
                return true;
            }
        }
    }

    @Override
    public void startExecuting() {
        entity.getNavigator().setMoveTo(targetX, targetY, targetZ, speed);
    }

    @Override
    public void stopExecuting() {
        // Cleared so canUse reads the attack target afresh.
        targetEntity = null;
    }
}
