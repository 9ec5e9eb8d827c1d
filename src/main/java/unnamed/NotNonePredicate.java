/*
 * Guava predicate that accepts every Direction except UP; GateBlock uses it to limit its FACING
 * values.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NotNonePredicate implements Predicate<Direction> {
   public boolean apply(Direction facing) {
      return this.isNotNone(facing);
   }

   public boolean isNotNone(Direction facing) {
      return facing != Direction.UP;
   }
}
