package unnamed;

import com.google.common.base.Predicate;

/**
 * The pitch is floored and normalized before comparing. When min exceeds max the range wraps past 0,
 * e.g. 300..20 accepts 350 and 10.
 */
final class YawRangeFilter implements Predicate<Entity> {
   final int minPitch;
   final int maxPitch;

   public boolean apply(Entity entity) {
      int pitch = CommandHelper.normalizeAngle((int)Math.floor(entity.rotationPitch));
      return this.minPitch > this.maxPitch ? pitch >= this.minPitch || pitch <= this.maxPitch : pitch >= this.minPitch && pitch <= this.maxPitch;
   }

   YawRangeFilter(int minPitch, int maxPitch) {
      this.minPitch = minPitch;
      this.maxPitch = maxPitch;
   }
}
