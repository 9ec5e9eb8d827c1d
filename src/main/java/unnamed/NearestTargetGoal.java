/*
 * Nearest-target goal whose selector is replaced by a TargetSelector wrapping the given predicate.
 * That adds creeper exclusion and a shorter range for sneaking or invisible players.
 */
package unnamed;

import com.google.common.base.Predicate;

class NearestTargetGoal<T extends LivingEntity2> extends NearestAttackableTargetGoal2<T>
{
    public NearestTargetGoal(TargetingMob entity, Class<T> targketClass, int chance, boolean checkSight, boolean onlyNearby, Predicate<? super T> targetSelector)
    {
        super(entity, targketClass, chance, checkSight, onlyNearby, targetSelector);
        this.targetSelector = new TargetSelector(this, targetSelector, entity);
    }
}
