/*
 * Guava predicate that accepts every Direction except DOWN, with apply delegating to isNotAir.
 */
package unnamed;

import com.google.common.base.Predicate;

final class NotAirPredicate implements Predicate<Direction> {
   public boolean isNotAir(Direction facing) {
      return (facing != Direction.DOWN);
   }

@Override
public boolean apply(Direction input) {
     return this.isNotAir(input);
 }
}
