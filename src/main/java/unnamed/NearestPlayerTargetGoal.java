package unnamed;

class NearestPlayerTargetGoal extends AITargetNearest<EntityPlayer>
{
    public NearestPlayerTargetGoal(OwnedAngerableMonster origin)
    {
        super(origin, EntityPlayer.class, true);
    }

    /**
     * Runs only while the owner is angry.
     */
    @Override
    public boolean shouldExecute()
    {
        return ((OwnedAngerableMonster)this.taskOwner).isAngry() && super.shouldExecute();
    }
}
