package unnamed;

/**
 * Chases the attack target and hits it when in reach. A target class other than null limits the
 * goal to targets of that class; with longMemory the chase goes on even while the target is out
 * of sight. The path is recomputed every 4 to 10 ticks, and hits are 20 ticks apart.
 */
public class AIAttackMelee extends AIBase {
    protected final TargetingMob attacker;
    protected final TargetingMob taskOwner;
    private final Class<? extends Entity> classTarget;
    private final double speed;
    private final boolean longMemory;
    private int attackTick;
    private int delayCounter;
    private Path2 path;

    public AIAttackMelee(TargetingMob attacker, Class<? extends Entity> classTarget, double speed, boolean longMemory) {
        this(attacker, speed, longMemory, classTarget);
    }

    public AIAttackMelee(TargetingMob attacker, double speed, boolean longMemory) {
        this(attacker, speed, longMemory, null);
    }

    private AIAttackMelee(TargetingMob attacker, double speed, boolean longMemory, Class<? extends Entity> classTarget) {
        this.attacker = attacker;
        this.taskOwner = attacker;
        this.speed = speed;
        this.longMemory = longMemory;
        this.classTarget = classTarget;
        this.setMutexBits(3);
    }

    @Override
    public boolean canStart() {
        LivingEntity2 target = this.attacker.getAttackTarget();
        if (target == null || !target.isAlive()) {
            return false;
        }
        if (this.classTarget != null && !this.classTarget.isAssignableFrom(target.getClass())) {
            return false;
        }
        this.path = this.attacker.getNavigator().findPathTo(target);
        return this.path != null;
    }

    @Override
    public boolean shouldExecute() {
        LivingEntity2 target = this.attacker.getAttackTarget();
        if (target == null || !target.isAlive()) {
            return false;
        }
        if (!this.longMemory) {
            return !this.attacker.getNavigator().isDone();
        }
        return this.attacker.isWithinRestriction(new BlockPos(target.posX, target.posY, target.posZ));
    }

    @Override
    public void startExecuting() {
        this.attacker.getNavigator().setPath(this.path, this.speed);
        this.delayCounter = 0;
    }

    @Override
    public void stopExecuting() {
        this.attacker.getNavigator().clearPath();
    }

    /**
     * Squared distance within which a hit lands: twice the attacker's width, squared, plus the
     * target's width.
     */
    protected double getAttackReachSqr(LivingEntity2 target) {
        return (double) (this.attacker.width * 2.0F * this.attacker.width * 2.0F + target.width);
    }

    @Override
    public void updateTask() {
        LivingEntity2 target = this.attacker.getAttackTarget();
        this.attacker.getLookHelper().setLookAtEntity(target, 30.0F, 30.0F);
        if ((this.longMemory || this.attacker.getSensor().hasLineOfSight(target)) && --this.delayCounter <= 0) {
            this.delayCounter = 4 + this.attacker.getRandom().nextInt(7);
            if (!this.attacker.getNavigator().moveTo(target, this.speed)) {
                this.delayCounter += 15;
            }
        }
        this.attackTick = Math.max(this.attackTick - 1, 0);
        if (this.attackTick <= 0 && this.attacker.getDistanceSqToEntity(target) <= this.getAttackReachSqr(target)) {
            this.attackTick = 20;
            if (this.attacker.getHeldItem() != null) {
                this.attacker.startSwinging();
            }
            this.attacker.onAttackedByEntity(target);
        }
    }
}
