/*
 * Accepts an entity when EntityRegistry2.isNamed matches it to the stored name, with the result
 * inverted when negated is true.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NameFilter implements Predicate<Entity> {
   final String name;
   final boolean negated;

   NameFilter(String name, boolean negated) {
      this.name = name;
      this.negated = negated;
   }

   public boolean apply(Entity entity) {
      return EntityRegistry2.isNamed(entity, this.name) != this.negated;
   }
}
