/*
 * Nearest-player targeting that can start only while the owner is angry, so a calm
 * OwnedAngerableMonster ignores players.
 */
package unnamed;

class NearestPlayerTargetGoal extends NearestAttackableTargetGoal2<EntityPlayer>
{
    public NearestPlayerTargetGoal(OwnedAngerableMonster origin)
    {
        super(origin, EntityPlayer.class, true);
    }

    @Override
    public boolean canStart()
    {
        return ((OwnedAngerableMonster)this.taskOwner).isAngry() && super.canStart();
    }
}
