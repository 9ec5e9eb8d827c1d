/*
 * Look-at task. canStart randomly picks the nearest entity of targetClass within range, and
 * startExecuting sets a timer. While the target is alive, stays within maxDistance and time
 * remains, updateTask turns the owner's head toward the target's eyes.
 */
package unnamed;

public class NearestTargetTask extends AIBase
{
    private final float activationChance;
    protected Entity target;
    protected Class<? extends Entity> targetClass;
    protected float maxDistance;
    private int timer;
    protected LivingEntity taskOwner;

    public NearestTargetTask(LivingEntity taskOwner, Class<? extends Entity> targetClass, float maxDistance, float activationChance)
    {
        this.taskOwner = taskOwner;
        this.targetClass = targetClass;
        this.maxDistance = maxDistance;
        this.activationChance = activationChance;
        this.setMutexBits(2);
    }

    public void stopExecuting()
    {
        target = null;
    }

    public NearestTargetTask(LivingEntity taskOwner, Class<? extends Entity> targetClass, float maxDistance)
    {
        this.taskOwner = taskOwner;
        this.targetClass = targetClass;
        this.maxDistance = maxDistance;
        // Same as the other constructor, with activationChance fixed at 0.02.
        this.activationChance = 0.02f;
        this.setMutexBits(2);
    }

    public void startExecuting()
    {
        // nextInt(40) gives 0 to 39, so the timer runs for 40 to 79 updates.
        timer = 40 + taskOwner.getRandom().nextInt(40);
    }

    public boolean canStart()
    {
        // Passes with probability activationChance, so 0.02 is about one call in 50.
        if (taskOwner.getRandom().nextFloat() >= activationChance)
        {
            return false;
        }
        else
        {
            if (taskOwner.getAttackTarget() != null)
            {
                target = taskOwner.getAttackTarget();
            }

            if (targetClass == EntityPlayer.class)
            {
                target = taskOwner.world.getClosestPlayerToEntity(taskOwner, maxDistance);
            }
            else
            {
                // The search box reaches maxDistance horizontally and 3 blocks vertically around
                // the owner.
                target = taskOwner.world.findNearestEntityWithinAABB(targetClass, taskOwner.getEntityBoundingBox().expand(maxDistance, 3.0D, maxDistance), taskOwner);
            }

            return target != null;
        }
    }

    public boolean shouldExecute()
    {
        // Requires canStart to have set target. Distance is compared squared against maxDistance
        // squared.
        return !target.isEntityAlive() ? false : (taskOwner.getDistanceSqToEntity(target) > maxDistance * maxDistance ? false : timer > 0);
    }

    public void updateTask()
    {
        taskOwner.getLookHelper().setLookPosition(
        	target.posX, target.posY + target.getEyeHeight(), target.posZ,
        	10.0f, taskOwner.getPickupCooldown());
        timer--;
    }
}
