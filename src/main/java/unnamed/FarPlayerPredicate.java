/*
 * Accepts players and bats more than 3 units from the given monster; the distance is compared
 * squared, so 9.0 stands for 3.
 */
package unnamed;

import com.google.common.base.Predicate;

class FarPlayerPredicate implements Predicate<LivingEntity2>
{
    private final SwarmMonster origin;

    public FarPlayerPredicate(SwarmMonster entityIn)
    {
        this.origin = entityIn;
    }

    @Override
    public boolean apply(LivingEntity2 input)
    {
        return this.isDistantTarget(input);
    }

    public boolean isDistantTarget(LivingEntity2 target)
    {
        return (target instanceof EntityPlayer || target instanceof Bat) && target.getDistanceSqTo(this.origin) > 9.0D;
    }
}
