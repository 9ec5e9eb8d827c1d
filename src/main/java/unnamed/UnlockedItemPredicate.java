/*
 * Entity predicate that passes live entities that neither ride another entity nor carry a rider.
 */
package unnamed;

import com.google.common.base.Predicate;

final class UnlockedItemPredicate implements Predicate<Entity> {
   public boolean matchesUnlocked(Entity entity) {
      return entity.isAlive() && entity.ridingEntity == null && entity.riddenByEntity == null;
   }

   @Override
   public boolean apply(Entity entity) {
      return this.matchesUnlocked(entity);
   }
}
