/*
 * Nearest-target task that sets mutex bits 3 instead of 2.
 */
package unnamed;

public class ChaseTargetTask extends NearestTargetTask
{
    public ChaseTargetTask(LivingEntity taskOwner, Class<? extends Entity> targetClass, float maxDistance, float activationChance)
    {
        super(taskOwner, targetClass, maxDistance, activationChance);
        this.setMutexBits(3);
    }
}
