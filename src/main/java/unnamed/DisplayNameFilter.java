/*
 * Accepts an entity whose getName exactly equals the stored name, with the result flipped when
 * negated is true.
 */
package unnamed;

import com.google.common.base.Predicate;

final class DisplayNameFilter implements Predicate<Entity> {
   final String name;
   final boolean negated;

   DisplayNameFilter(String name, boolean negated) {
      this.name = name;
      this.negated = negated;
   }

   public boolean apply(Entity entity) {
      return entity.getName().equals(this.name) != this.negated;
   }
}
