package unnamed;

/**
 * Keeps a ranged mob at its target and fires every interval ticks while the target is within
 * range and has been in sight for a second; out of range or sight it walks towards the target.
 */
public class AIAttackRanged extends AIBase {
    private final TargetingMob entityHost;
    private final RangedAttackMob rangedAttacker;
    private final double speed;
    private final int interval;
    private final float maxDistance;
    private final float maxDistanceSq;
    private LivingEntity2 attackTarget;
    private int rangedAttackTime = -1;
    private int seeTime;

    public AIAttackRanged(RangedAttackMob attacker, double speed, int interval, float maxDistance) {
        this.rangedAttacker = attacker;
        this.entityHost = (TargetingMob) attacker;
        this.speed = speed;
        this.interval = interval;
        this.maxDistance = maxDistance;
        this.maxDistanceSq = maxDistance * maxDistance;
        this.setMutexBits(3);
    }

    @Override
    public boolean canStart() {
        LivingEntity2 target = this.entityHost.getAttackTarget();
        if (target == null) {
            return false;
        }
        this.attackTarget = target;
        return true;
    }

    @Override
    public boolean shouldExecute() {
        return this.canStart() || !this.entityHost.getNavigator().isDone();
    }

    @Override
    public void stopExecuting() {
        this.attackTarget = null;
        this.seeTime = 0;
        this.rangedAttackTime = -1;
    }

    @Override
    public void updateTask() {
        double distanceSq = this.entityHost.getDistanceSqToPoint(this.attackTarget.posX, this.attackTarget.getEntityBoundingBox().minY, this.attackTarget.posZ);
        boolean canSee = this.entityHost.getSensor().hasLineOfSight(this.attackTarget);
        this.seeTime = canSee ? this.seeTime + 1 : 0;

        if (distanceSq <= (double) this.maxDistanceSq && this.seeTime >= 20) {
            this.entityHost.getNavigator().clearPath();
        } else {
            this.entityHost.getNavigator().moveTo(this.attackTarget, this.speed);
        }
        this.entityHost.getLookHelper().setLookAtEntity(this.attackTarget, 30.0F, 30.0F);

        if (--this.rangedAttackTime == 0) {
            if (distanceSq > (double) this.maxDistanceSq || !canSee) {
                return;
            }
            float strength = MathHelper.sqrt(distanceSq) / this.maxDistance;
            this.rangedAttacker.performRangedAttack(this.attackTarget, Math.max(0.1F, Math.min(strength, 1.0F)));
            this.rangedAttackTime = this.interval;
        } else if (this.rangedAttackTime < 0) {
            this.rangedAttackTime = this.interval;
        }
    }
}
