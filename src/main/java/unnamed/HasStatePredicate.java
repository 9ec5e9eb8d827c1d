/*
 * Guava entity predicate that passes only entities whose isAlive check returns true.
 */
package unnamed;

import com.google.common.base.Predicate;

final class HasStatePredicate implements Predicate<Entity> {
   public boolean matchesState(Entity entity) {
      return entity.isAlive();
   }

   @Override
   public boolean apply(Entity entity) {
      return this.matchesState(entity);
   }
}
