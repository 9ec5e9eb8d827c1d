package unnamed;

/**
 * Makes a tamed animal target whatever its owner last attacked, once per new attack.
 */
public class AIOwnerHurtTarget extends AbstractTargetGoal {
    private final TamableAnimal tameable;
    private LivingEntity2 target;
    private int lastAttackTime;

    public AIOwnerHurtTarget(TamableAnimal tameable) {
        super(tameable, false);
        this.tameable = tameable;
        this.setMutexBits(1);
    }

    @Override
    public boolean canStart() {
        if (!this.tameable.isTamed() || this.tameable.isSitting()) {
            return false;
        }

        LivingEntity2 owner = this.tameable.getOwner();
        if (owner == null) {
            return false;
        }

        this.target = owner.getLastAttacker();
        return owner.getRevengeTimer() != this.lastAttackTime && this.target instanceof LivingEntity
                && this.isValidTarget((LivingEntity) this.target, false) && this.tameable.canAttack(this.target, owner);
    }

    @Override
    public void startExecuting() {
        this.mob.setAttackTarget(this.target);
        LivingEntity2 owner = this.tameable.getOwner();
        if (owner != null) {
            this.lastAttackTime = owner.getRevengeTimer();
        }

        super.startExecuting();
    }
}
