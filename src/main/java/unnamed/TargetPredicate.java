/*
 * Guava predicate that filters target candidates for NearestAttackableTargetGoal2. It first
 * applies the optional delegate. For players it then shrinks the allowed range for sneaking or
 * invisibility and rejects those beyond it. Last, it defers to the goal's isValidTarget with false
 * as the second argument.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetPredicate implements Predicate {
    final NearestAttackableTargetGoal2 goal;
    final Predicate delegate;

    TargetPredicate(NearestAttackableTargetGoal2 goal, Predicate delegate) {
        this.goal = goal;
        this.delegate = delegate;
    }

    public boolean isValidTarget(LivingEntity2 target) {
        if (delegate != null && !delegate.apply(target)) {
            return false;
        } else {
            if (target instanceof EntityPlayer) {
                double distance = goal.getTargetDistance();
                if (target.isSneaking()) {
                    // Sneaking cuts the range to 80%, for example 16 to 12.8. Invisibility below
                    // multiplies that result again.
                    distance *= 0.800000011920929;
                }

                if (target.isInvisible()) {
                    // Invisibility multiplies the range by 0.7 times inventory fullness, with
                    // fullness floored at 0.1. For example, range 16 with fullness 0.05 gives 16 *
                    // 0.07 = 1.12.
                    float f = ((EntityPlayer)target).getInventoryFullness();

                    if (f < 0.1F) {
                        f = 0.1F;
                    }

                    distance *= 0.7F * f;
                }

                // This uses straight-line distance, not squared, against the adjusted range;
                // targets that are not players skip this check.
                if (target.distanceTo(goal.mob) > distance) {
                    return false;
                }
            }

            return goal.isValidTarget(target, false);
        }
    }


    @Override
    public boolean apply(Object obj) {
        // The argument is cast to LivingEntity2, so other element types throw ClassCastException.
        return isValidTarget((LivingEntity2)obj);
    }
}
