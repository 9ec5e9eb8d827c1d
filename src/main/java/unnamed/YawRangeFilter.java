package unnamed;

import com.google.common.base.Predicate;

/**
 * The pitch is floored and normalized before comparing. When min exceeds max the range wraps past 0,
 * e.g. 300..20 accepts 350 and 10.
 */
final class YawRangeFilter implements Predicate<Entity> {
   final int minYaw;
   final int maxYaw;

   public boolean apply(Entity entity) {
      int yaw = CommandHelper.normalizeAngle((int)Math.floor(entity.rotationPitch));
      return this.minYaw > this.maxYaw ? yaw >= this.minYaw || yaw <= this.maxYaw : yaw >= this.minYaw && yaw <= this.maxYaw;
   }

   YawRangeFilter(int minYaw, int maxYaw) {
      this.minYaw = minYaw;
      this.maxYaw = maxYaw;
   }
}
