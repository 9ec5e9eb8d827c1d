/*
 * Accepts only LivingEntity2 instances whose creature attribute isn't UNDEAD; apply just forwards
 * to matches.
 */
package unnamed;

import com.google.common.base.Predicate;

final class MobSelector implements Predicate<Entity>
{
    @Override
    public boolean apply(final Entity o) {
        return this.matches(o);
    }
    
    public boolean matches(final Entity entity3) {
        return entity3 instanceof LivingEntity2 && ((LivingEntity2)entity3).getCreatureAttribute() != MobType.UNDEAD;
    }
}
