/*
 * Revenge targeting that, after the usual ally alert, also makes each alerted
 * OwnedAngerableMonster angry at the target and starts its timers.
 */
package unnamed;

class HurtByTargetOwnerGoal extends HurtByTargetGoal
{
    public HurtByTargetOwnerGoal(OwnedAngerableMonster mob)
    {
        super(mob, true);
    }

    @Override
    protected void alertAlly(TargetingMob entity, LivingEntity2 target)
    {
        super.alertAlly(entity, target);

        if (entity instanceof OwnedAngerableMonster)
        {
            ((OwnedAngerableMonster)entity).angerAt(target);
        }
    }
}
