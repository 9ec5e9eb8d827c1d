/*
 * Idle wandering: when allowed, canStart picks a random spot within 10 blocks horizontally and 7
 * vertically, and startExecuting sends the navigator there at the stored speed.
 */
package unnamed;

public class WanderTask extends AIBase
{
    private double targetX;
    private final TargetingMob entity;
    private double targetZ;
    private final double speed;
    private double targetY;
    private boolean forced;
    private int chance;

    public WanderTask(TargetingMob entity, double speed)
    {
        this(entity, speed, 120);
    }

    public WanderTask(TargetingMob entity, double speed, int chance)
    {
        this.entity = entity;
        this.speed = speed;
        this.chance = chance;
        this.setMutexBits(1);
    }

    public boolean canStart()
    {
        // Unless forced by markDirty, the task starts only while age is below 100 and a
        // one-in-chance roll succeeds, which is 1 in 120 by default.
        if (!forced)
        {
            if (entity.getAge() >= 100)
            {
                return false;
            }

            if (entity.getRandom().nextInt(chance) != 0)
            {
                return false;
            }
        }

        Vec3 target = RandomPositionGenerator.findRandomTarget(entity, 10, 7);

        if (target == null)
        {
            return false;
        }

        targetX = target.x;
        targetY = target.y;
        targetZ = target.z;
        // Forcing is cleared only once a target is found, so a failed forced search is retried on
        // the next call.
        forced = false;
        return true;
    }

    public void setChance(int chance)
    {
        this.chance = chance;
    }

    public void startExecuting()
    {
        entity.getNavigator().setMoveTo(targetX, targetY, targetZ, speed);
    }

    public boolean shouldExecute()
    {
        return !entity.getNavigator().isUpdating();
    }

    public void markDirty()
    {
        forced = true;
    }
}
