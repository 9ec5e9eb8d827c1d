package unnamed;

import com.google.common.base.Predicate;

/**
 * Rejects only UP. All other five directions, including DOWN, pass.
 */
final class NotNonePredicate implements Predicate<Direction2> {
   public boolean apply(Direction2 facing) {
      return this.isNotNone(facing);
   }

   public boolean isNotNone(Direction2 facing) {
      return facing != Direction2.UP;
   }
}
