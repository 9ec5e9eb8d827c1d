package unnamed;

import com.google.common.base.Predicate;

/**
 * Anything that is not a ServerPlayer never matches. A bound of -1 or lower is ignored, so min
 * 3 with max -1 accepts any foodLevel of 3 or more.
 */
final class LevelRangeFilter implements Predicate<Entity> {
   final int minLevel;
   final int maxLevel;

   LevelRangeFilter(int minLevel, int maxLevel) {
      this.minLevel = minLevel;
      this.maxLevel = maxLevel;
   }

   public boolean apply(Entity entity) {
      if (!(entity instanceof ServerPlayer)) {
         return false;
      } else {
         ServerPlayer player = (ServerPlayer)entity;
         return this.minLevel <= -1 || player.foodLevel >= this.minLevel
               ? this.maxLevel <= -1 || player.foodLevel <= this.maxLevel
               : false;
      }
   }
}
