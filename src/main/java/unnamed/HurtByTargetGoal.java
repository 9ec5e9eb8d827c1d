/*
 * Makes the mob target whatever last attacked it, once for each new hit. A hit counts as new when
 * getLastAttackTime differs from the value stored at the last start. With callForHelp set,
 * startExecuting also gives that target to nearby mobs of the mob's class that have no target and
 * pass the canBeTargetedBy check, except those whose class exactly equals an ignored type.
 */
package unnamed;

public class HurtByTargetGoal extends AbstractTargetGoal {
    private int lastHurtTime;
    private final boolean callForHelp;
    private final Class[] ignoredTypes;

    @Override
    public boolean canStart() {
        // startExecuting stores the attack time, so the same hit cannot restart the goal.
        return mob.getLastAttackTime() != lastHurtTime && isValidTarget(mob.getAttackingEntity(), false);
    }

    /**
     * Called once for each alerted ally; as a protected method, subclasses can override it.
     */
    protected void alertAlly(TargetingMob ally, LivingEntity2 target) {
        ally.setAttackTarget(target);
    }

    public HurtByTargetGoal(TargetingMob mob, boolean callForHelp, Class... ignoredTypes) {
        super(mob, false);
        this.callForHelp = callForHelp;
        this.ignoredTypes = ignoredTypes;
        setFlags(1);
    }

    @Override
    public void startExecuting() {
        mob.setAttackTarget(mob.getAttackingEntity());
        lastHurtTime = mob.getLastAttackTime();

        if (callForHelp) {
            double distance = getTargetDistance();

            // The box is the mob's one-block cell grown by the target distance on X and Z and by
            // 10 on Y.
            for (TargetingMob nearby : mob.world.getEntitiesWithinAABB(mob.getClass(), new AxisAlignedBB(mob.posX, mob.posY, mob.posZ, mob.posX + 1, mob.posY + 1, mob.posZ + 1).inflate(distance, 10, distance))) {
                if (mob != nearby && nearby.getAttackTarget() == null && !nearby.canBeTargetedBy(mob.getAttackingEntity())) {
                    boolean ignored = false;

                    for (Class ignoredType : ignoredTypes) {
                        // The match is exact class equality, so a subclass of an ignored type is
                        // still alerted.
                        if (nearby.getClass() == ignoredType) {
                            ignored = true;
                            break;
                        }
                    }

                    if (!ignored) {
                        alertAlly(nearby, mob.getAttackingEntity());
                    }
                }
            }
        }

        super.startExecuting();
    }
}
