package unnamed;

import com.google.common.base.Predicate;

/**
 * Matches HostileMob entities that aren't dead; null input gives false.
 */
final class LiveProjectilePredicate implements Predicate<Entity> {
    @Override
    public boolean apply(Entity o) {
        return test(o);
    }

    public boolean test(Entity input) {
        return input instanceof HostileMob && !input.isDead();
    }
}
