package unnamed;

/**
 * Makes a tamed animal target whatever last hurt its owner, once per new hit on the owner.
 */
public class AIOwnerHurtByTarget extends AbstractTargetGoal {
    private final TamableAnimal tameable;
    private LivingEntity2 attacker;
    private int lastHurtTime;

    public AIOwnerHurtByTarget(TamableAnimal tameable) {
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

        this.attacker = owner.getAttackingEntity();
        return owner.getLastAttackTime() != this.lastHurtTime && this.attacker instanceof LivingEntity
                && this.isValidTarget((LivingEntity) this.attacker, false) && this.tameable.canAttack(this.attacker, owner);
    }

    @Override
    public void startExecuting() {
        this.mob.setAttackTarget(this.attacker);
        LivingEntity2 owner = this.tameable.getOwner();
        if (owner != null) {
            this.lastHurtTime = owner.getLastAttackTime();
        }

        super.startExecuting();
    }
}
