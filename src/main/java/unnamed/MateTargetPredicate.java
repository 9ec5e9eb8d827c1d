/*
 * Guava predicate that matches only Horse instances whose isFollowing returns true.
 */
package unnamed;

import com.google.common.base.Predicate;

final class MateTargetPredicate implements Predicate<Entity> {

    @Override
    public boolean apply(Entity entity) {
        return entity instanceof Horse && ((Horse) entity).isFollowing();
    }

}
