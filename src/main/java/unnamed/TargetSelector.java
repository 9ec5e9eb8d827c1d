/*
 * Filters candidates for NearestTargetGoal in this order: the extra predicate, then creeper
 * rejection, then a range check for players shrunk by sneaking or invisibility, and last the
 * goal's own suitability check. Because the Predicate type is raw, apply casts its argument, and a
 * non-LivingEntity2 input throws ClassCastException.
 */
package unnamed;

import com.google.common.base.Predicate;

class TargetSelector implements Predicate
{
    final Predicate predicate;
    final TargetingMob entity;
    final NearestTargetGoal goal;

    TargetSelector(NearestTargetGoal goal, Predicate predicate, TargetingMob entity)
    {
        this.goal = goal;
        this.predicate = predicate;
        this.entity = entity;
    }

    @Override
    public boolean apply(Object temp)
    {
        return this.isTargetable((LivingEntity2) temp);
    }

    public boolean isTargetable(LivingEntity2 target)
    {
        if (this.predicate != null && !this.predicate.apply(target))
        {
            return false;
        }
        else if (target instanceof Creeper2)
        {
            return false;
        }
        else
        {
            if (target instanceof EntityPlayer)
            {
                // Sneaking and invisibility shorten the range at which a player is noticed
                double d0 = this.goal.getTargetDistance();

                if (target.isSneaking())
                {
                    d0 *= 0.800000011920929D;
                }

                if (target.isInvisible())
                {
                    // For invisible players, the getInventoryFullness value scales the range,
                    // floored at 0.1. With range 16, sneaking and fullness 0.5, the range becomes
                    // 16 × 0.8 × 0.35 = 4.48.
                    float f = ((EntityPlayer)target).getInventoryFullness();

                    if (f < 0.1F)
                    {
                        f = 0.1F;
                    }

                    d0 *= (double)(0.7F * f);
                }

                if (target.getDistanceToEntity(this.entity) > d0)
                {
                    return false;
                }
            }

            return this.goal.isSuitableTarget(target, false);
        }
    }
}
