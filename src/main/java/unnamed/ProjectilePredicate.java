package unnamed;

import com.google.common.base.Predicate;

/**
 * Matches DragonPart2 entities; apply casts first, so input that isn't Entity3 throws.
 */
final class ProjectilePredicate implements Predicate<Entity3> {
    @Override
    public boolean apply(Object o) {
        return test((Entity3) o);
    }

    public boolean test(Entity3 input) {
        return input instanceof DragonPart2;
    }
}
