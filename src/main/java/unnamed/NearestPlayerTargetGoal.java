package unnamed;

class NearestPlayerTargetGoal extends AITargetNearest<PlayerEntity>
{
    public NearestPlayerTargetGoal(OwnedAngerableMonster origin)
    {
        super(origin, PlayerEntity.class, true);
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
