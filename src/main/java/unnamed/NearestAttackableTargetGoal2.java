/*
 * Chooses the nearest entity of targetClass within the target distance on X and Z and 4 blocks on
 * Y that passes both TargetPredicate and ItemPredicates.notDisabledPredicate. The search runs only
 * on a 1-in-chance roll. startExecuting makes that entity the attack target. The shorter
 * constructors lead to the six-argument one with chance 10 and a null predicate.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.util.Collections;
import java.util.List;

public class NearestAttackableTargetGoal2<T extends LivingEntity2> extends AbstractTargetGoal {
    private final int chance;
    protected final DistanceComparator3 sorter;
    protected final Class<T> targetClass;
    protected Predicate<? super T> targetSelector;
    protected LivingEntity2 targetEntity;

    public NearestAttackableTargetGoal2(TargetingMob mob, Class<T> targetClass, boolean checkSight) {
        this(mob, targetClass, checkSight, false);
    }

    public NearestAttackableTargetGoal2(TargetingMob mob, Class<T> targetClass, int chance, boolean checkSight, boolean nearbyOnly, Predicate<? super T> predicate) {
        super(mob, checkSight, nearbyOnly);
        this.targetClass = targetClass;
        this.chance = chance;
        this.sorter = new DistanceComparator3(mob);
        this.setMutexBits(1);
        // TargetPredicate reads this goal's getTargetDistance and mob, and the predicate passed in
        // may be null.
        targetSelector = new TargetPredicate(this, predicate);
    }

    public NearestAttackableTargetGoal2(TargetingMob mob, Class<T> targetClass, boolean checkSight, boolean nearbyOnly) {
        this(mob, targetClass, 10, checkSight, nearbyOnly, null);
    }

    @Override
    public boolean canStart() {
        // A chance of 0 or below skips the roll and searches on every call; chance 10 searches on
        // about one call in ten.
        if (chance > 0 && mob.getRandom().nextInt(chance) != 0) {
            return false;
        } else {
            double distance = getTargetDistance();
            List candidates = mob.world.getEntitiesWithinAABB(targetClass, mob.getEntityBoundingBox().inflate(distance, 4.0, distance), Predicates.and(targetSelector, ItemPredicates.notDisabledPredicate));
            // Sorting puts the nearest candidate first, so index 0 is the pick; equal distances
            // keep list order.
            Collections.sort(candidates, sorter);

            if (candidates.isEmpty()) {
                return false;
            } else {
                targetEntity = (LivingEntity2)candidates.get(0);
                return true;
            }
        }
    }

    @Override
    public void startExecuting() {
        // targetEntity comes from the last successful canStart.
        mob.setAttackTarget(targetEntity);
        super.startExecuting();
    }
}
