package unnamed;

import com.google.common.base.Predicate;

/**
 * Matches DragonPart2 entities that aren't dead; null input gives false.
 */
final class LiveProjectilePredicate implements Predicate<Entity3> {
    @Override
    public boolean apply(Object o) {
        return test((Entity3) o);
    }

    public boolean test(Entity3 input) {
        return input instanceof DragonPart2 && !input.isDead();
    }
}
