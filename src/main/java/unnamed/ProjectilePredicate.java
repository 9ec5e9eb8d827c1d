package unnamed;

import com.google.common.base.Predicate;

/**
 * Matches HostileMob entities; apply casts first, so input that isn't Entity throws.
 */
final class ProjectilePredicate implements Predicate<Entity> {
    @Override
    public boolean apply(Entity o) {
        return test(o);
    }

    public boolean test(Entity input) {
        return input instanceof HostileMob;
    }
}
