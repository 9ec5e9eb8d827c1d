/*
 * Entity predicate that passes only entities that implement IInventory and are also alive.
 */
package unnamed;

import com.google.common.base.Predicate;

final class ItemTypePredicate implements Predicate<Entity> {
   public boolean matchesItemType(Entity entity) {
      return entity instanceof IInventory && entity.isAlive();
   }

   @Override
   public boolean apply(Entity entity) {
      return this.matchesItemType(entity);
   }
}
