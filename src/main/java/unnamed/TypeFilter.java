package unnamed;

import com.google.common.base.Predicate;

/**
 * Matches only EntityPlayer instances, whatever else the entity is.
 */
final class TypeFilter implements Predicate<Entity> {
   public boolean apply(Entity entity) {
      return entity instanceof EntityPlayer;
   }
}
